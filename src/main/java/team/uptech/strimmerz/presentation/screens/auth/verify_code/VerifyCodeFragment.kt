/*
 * Runs a screen where the user enters a verification code. The fragment forwards its button,
 * text-field and back-icon events to the view model's streams through mediateBy, after debouncing
 * them. It observes the view model's LiveData to render props, move the next button with the
 * keyboard, open the keyboard, go back or start the home screen. While the fragment is resumed, it
 * observes keyboard height, opens the keyboard after a delay and listens for SMS user-consent
 * broadcasts, and onPause undoes each of these. A consent broadcast launches the system consent
 * screen, and the SMS text it returns goes to viewModel.onSmsReceived.
 */
package team.uptech.strimmerz.presentation.screens.auth.verify_code

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.verify_code_fragment.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.di.unauthorized.register.phone_number.verify_code.DaggerVerifyCodeComponent
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.base.BaseFragmentWithVM
import team.uptech.strimmerz.presentation.screens.auth.AuthWindow
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.mediateBy
import java.util.concurrent.TimeUnit

class VerifyCodeFragment : BaseFragmentWithVM<VerifyCodeVM>(R.layout.verify_code_fragment) {
    override val vmClass = VerifyCodeVM::class.java

    /**
     * Set only when the host activity implements AuthWindow. navigateBack uses it to close the
     * flow when the nav back stack has nothing to pop.
     */
    private var authWindow: AuthWindow? = null
    /**
     * Assigned anew by registerVerificationReceiver on each onResume and unregistered in onPause.
     */
    private lateinit var receiver: VerifyCodeReceiver
    private val keyboardHandler = Handler(Looper.getMainLooper())
    /**
     * One shared runnable instance, so onPause can cancel the delayed keyboard show by the same
     * reference.
     */
    private val showKeyboardRunnable = Runnable { showKeyboard() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        authWindow =  (activity as? AuthWindow)
        // The argument replaces the view model's country code only when present, otherwise the
        // existing value is kept.
        viewModel.countryISOCode = arguments?.getString(COUNTRY_ISO_CODE_KEY) ?: viewModel.countryISOCode

        viewModel.navigateToWelcome.observe(viewLifecycleOwner, Observer { navigateToWelcome() })
        // Taps on codeEntryET arrive here, because the fragment feeds them into this same
        // codeEditTextClicks below.
        viewModel.codeEditTextClicks.observe(viewLifecycleOwner, Observer { showKeyboard() })
        viewModel.keyboardHeight.observe(viewLifecycleOwner, Observer { handleKeyboard(it) })
        viewModel.props.observe(viewLifecycleOwner, Observer { render(it) })
        viewModel.navigateBackClicks.observe(viewLifecycleOwner, Observer { navigateBack() })

        // Each UI stream turns errors into an empty stream and debounces by CLICK_BACKPRESSURE, so
        // only the last event of a burst reaches the view model. For example, two taps 100 ms
        // apart produce one click after 200 ms of quiet.
        nextBtn.clicks()
                .onErrorResumeNext(Observable.empty())
                .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                .mediateBy(viewModel.verifyCodeClicks)

        // With debounce, quickly typing "1234" sends only "1234" once typing pauses for 200 ms.
        codeEntryET.textChanges()
                .map { it.toString() }
                .onErrorResumeNext(Observable.empty())
                .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                .mediateBy(viewModel.codeEntryEvents)

        codeEntryET.clicks()
                .onErrorResumeNext(Observable.empty())
                .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                .mediateBy(viewModel.codeEditTextClicks)

        backIV.clicks()
                .onErrorResumeNext(Observable.empty())
                .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                .mediateBy(viewModel.navigateBackClicks)
    }

    private fun showKeyboard() {
        codeEntryET.requestFocus()
        val imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as
                InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 1)
    }

    private fun hideKeyboard() {
        // Does nothing when no view in the activity holds focus.
        activity?.currentFocus?.let {
            val imm =  activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
    }

    private fun render(props: VerifyCodeProps) {
        // Setting text only when it differs keeps render from pushing a duplicate text change back
        // into codeEntryEvents and resetting the cursor.
        if(props.verificationCode != codeEntryET.text.toString()){
            codeEntryET.setText(props.verificationCode)
        }
        setVerifyCodeEnabled(props.verifyCodeEnabled)
        showPhoneNumber(props.phoneNumber)
        showAuthed(props.isAuthed)
    }

    private fun handleKeyboard(keyboardHeight: Int) {
        // Any height of zero or less counts as the keyboard being hidden.
        if (keyboardHeight > 0) {
            onKeyboardShown(keyboardHeight = keyboardHeight)
        } else {
            onKeyboardHidden()
        }
    }

    private fun onKeyboardShown(keyboardHeight: Int){
        // Lifts the button by the keyboard height in pixels, so a height of 600 gives translationY
        // -600f over 200 ms.
        nextBtn.animate()
                .translationY(-keyboardHeight.toFloat())
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
    }

    private fun onKeyboardHidden(){
        nextBtn.animate()
                .translationY(0f)
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
    }

    private fun showPhoneNumber(phoneNumber: String) {
        phoneNumberTV.text = getString(R.string.country_code_template, PhoneNumberUtils.formatNumber(phoneNumber, viewModel.countryISOCode))
    }

    private fun showAuthed(authed: Boolean) {
        titleTV.setText(if (authed) R.string.register_phone_number else R.string.continue_with_phone)
    }

    private fun setVerifyCodeEnabled(enabled: Boolean) {
        // Colors are applied only while a context is available, but the enabled flag is always
        // set.
        nextBtn.isEnabled = enabled
        context?.let { context ->
            if (enabled) {
                nextBtn.setBackgroundResource(R.drawable.signup_next_btn_bg)
                nextBtn.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            } else {
                nextBtn.setBackgroundResource(R.drawable.cashout_btn_disabled_bg)
                nextBtn.setTextColor(ContextCompat.getColor(context, R.color.hintGrey))
            }
        }
    }

    private fun registerVerificationReceiver() {
        // The consent broadcast carries an Intent for the system consent screen. Its result
        // returns to onActivityResult under REQUEST_CODE_CONSENT.
        receiver = VerifyCodeReceiver { _, intent ->
            intent?.let {
                val message = it.getParcelableExtra<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                if (message != null) {
                    startActivityForResult(message, REQUEST_CODE_CONSENT)
                }
            }
        }

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registering with SmsRetriever.SEND_PERMISSION limits delivery to broadcasters holding
        // that permission.
        activity?.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    private fun prepareVerificationReceiver() {
        context?.let { context ->
            SmsRetriever.getClient(context).startSmsUserConsent(null)
            registerVerificationReceiver()
        }
    }

    private fun navigateBack() {
        // popBackStack returns false when there is no destination to pop, and in that case the
        // hosting auth window is closed instead.
        val success = findNavController().popBackStack()

        if (!success) {
            authWindow?.close()
        }
    }

    private fun navigateToWelcome() {
        context?.let {
            val intent = Intent(it, HomeActivity::class.java)
            // NEW_TASK together with CLEAR_TASK starts home as the root of a fresh task, so back
            // cannot return to the auth screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results are ignored, as are other request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CONSENT) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                viewModel.onSmsReceived(message)
            }
        }
    }

    override fun setupDI() {
        val component = StrimmerzApplication.diContainer.registerComponent
        // Without the register component nothing is injected: the error is logged and the app goes
        // to the splash screen.
        if (component != null) {
            DaggerVerifyCodeComponent.builder().also { builder ->
                builder.registerComponent(component)
            }.build().also { it.inject(this) }
        } else {
            LoggerImpl.logError("NO_DAGGER_COMPONENT", IllegalStateException("No UnauthorizedComponent in VerifyCodeFragment"))
            NavigationUtils.goToSplash(context!!)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.keyboardHeightProvider?.addKeyboardHeightObserver(viewModel.keyboardHeightObserver)

        // Keyboard opens 200 ms after resume, unless onPause cancels the runnable first.
        keyboardHandler.postDelayed(showKeyboardRunnable, 200)

        // Consent listening restarts on every resume, paired with the unregister in onPause.
        prepareVerificationReceiver()
    }

    override fun onPause() {
        (activity as? BaseActivity)?.keyboardHeightProvider?.removeKeyboardHeightObserver(viewModel.keyboardHeightObserver)
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        activity?.unregisterReceiver(receiver)
        hideKeyboard()

        // The base onPause runs only after all of this fragment's cleanup.
        super.onPause()
    }

    companion object {
        const val COUNTRY_ISO_CODE_KEY = "countryISOCode"

        const val REQUEST_CODE_CONSENT = 10002

        private const val KEYBOARD_ANIMATION_DURATION = 200L
        /**
         * Debounce window in milliseconds, shared by all four input streams.
         */
        private var CLICK_BACKPRESSURE: Long = 200
    }
}
