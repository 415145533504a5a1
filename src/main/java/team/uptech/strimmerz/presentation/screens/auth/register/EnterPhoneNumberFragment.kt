/*
 * Collects a phone number and country during registration, acting as both the view and the
 * navigator for an injected presenter. onViewCreated sets up the country picker, whose picks are
 * pushed into a BehaviorSubject exposed through countryChosenEvents. It injects the presenter only
 * when the register component exists, and otherwise sends the user to the splash screen. onStart
 * and onStop attach and detach the presenter, guarded so nothing fails when injection was skipped.
 * render swaps the phone-formatting watcher for each country, restyles the next button and
 * rewrites only the fields whose change flags are set, while a keyboard height observer keeps the
 * next button above the keyboard during resume.
 */
package team.uptech.strimmerz.presentation.screens.auth.register

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.emoji.widget.EmojiTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.screens.auth.AuthWindow
import team.uptech.strimmerz.presentation.screens.auth.model.Country
import team.uptech.strimmerz.presentation.screens.auth.register.choose_country.ChooseCountryView
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.DeviceUtils
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.InternationalPhoneTextWatcher
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.TextUtils

class EnterPhoneNumberFragment : Fragment(R.layout.enter_phone_number_fragment), RegisterViewInterface,
    RegisterNavigator {


    /**
     * Set only when the hosting activity implements AuthWindow, and cleared in onDestroyView so
     * the fragment stops holding the activity once its view is gone.
     */
    private var authWindow: AuthWindow? = null

    @Inject
    protected lateinit var presenter: EnterPhoneNumberPresenter

    private lateinit var chooseCountryView: ChooseCountryView
    /**
     * A BehaviorSubject replays the latest chosen country to any subscriber that arrives after the
     * pick.
     */
    private val countryChosenEvents = BehaviorSubject.create<Country>()

    /**
     * Kept so render can remove the previous watcher before adding one for the new country;
     * otherwise watchers would pile up on the same field.
     */
    lateinit var textWatcher: TextWatcher

    private val keyboardHandler = Handler()
    /**
     * A single Runnable instance lets onPause cancel exactly this pending post through
     * removeCallbacks.
     */
    private val showKeyboardRunnable = Runnable { showKeyboard() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chooseCountryView = ChooseCountryView(view.context)

        // Each picked country is emitted first, and then the picker hides itself.
        chooseCountryView.itemClickListener = {
            countryChosenEvents.onNext(it)
            chooseCountryView.hide()
        }

        val registerComponent = StrimmerzApplication.diContainer.registerComponent
        if (registerComponent != null) {
            registerComponent.inject(this)

            view.findViewById<ImageView>(R.id.backIV).setOnClickListener {
                // popBackStack returns false when this navigation stack has nothing left to pop,
                // so the whole auth window is closed instead.
                if (!findNavController().popBackStack()) {
                    authWindow?.close()
                }
            }

            authWindow = activity as? AuthWindow
        } else {
            // No register scope available, restart from the splash screen
            NavigationUtils.goToSplash(context!!)
        }
    }

    private fun showKeyboard() {
        requireView().findViewById<TextInputEditText>(R.id.phoneNumberET).requestFocus()

        val imm =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard state rather than forcing it open, and it follows the
        // focus request above.
        imm.toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * Does nothing when the fragment is detached or no view in the activity has focus.
     */
    private fun hideKeyboard() = activity?.run {
        currentFocus?.apply {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            clearFocus()
        }
    }


    override fun onStart() {
        super.onStart()
        // presenter is lateinit and only injected when registerComponent was present; reading it
        // without this check would throw UninitializedPropertyAccessException.
        if (::presenter.isInitialized) {
            presenter.attachNavigator(this)
            presenter.attachView(this)
        }
    }

    // Moves the next button together with the soft keyboard
    private val keyboardHeightObserver = KeyboardHeightObserver { height, orientation ->
        if (height > 0) {
            // A positive height means the keyboard is open, and zero or less returns the button to
            // its resting place.
            onKeyboardShown(height)
        } else {
            onKeyboardHidden()
        }
    }


    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.keyboardHeightProvider?.addKeyboardHeightObserver(
            keyboardHeightObserver
        )

        // Opens the keyboard 200 ms after resume; onPause removes this post, so it cannot fire
        // after the fragment has paused.
        keyboardHandler.postDelayed(showKeyboardRunnable, 200)

    }

    override fun onPause() {
        // Cancels the pending keyboard opening first, so it cannot reopen the keyboard that
        // hideKeyboard closes below.
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        (activity as? BaseActivity)?.keyboardHeightProvider?.removeKeyboardHeightObserver(
            keyboardHeightObserver
        )
        hideKeyboard()
        super.onPause()
    }

    override fun onStop() {
        // Mirrors the guard in onStart, so detach is only called on a presenter that was injected.
        if (::presenter.isInitialized) {
            presenter.detachNavigator()
            presenter.detachView()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        authWindow = null
        super.onDestroyView()
    }

    private fun onKeyboardShown(keyboardHeight: Int) {
        // A negative translation lifts the button by the keyboard height, so an 800 px keyboard
        // gives -800f, animated over 200 ms.
        requireView().findViewById<CustomFontTextView>(R.id.nextBtn).animate()
            .translationY(-keyboardHeight.toFloat()).setDuration(KEYBOARD_ANIMATION_DURATION)
            .start()
    }

    private fun onKeyboardHidden() {
        requireView().findViewById<CustomFontTextView>(R.id.nextBtn).animate()
            .translationY(0f).setDuration(KEYBOARD_ANIMATION_DURATION).start()
    }

    override fun render(props: RegisterProps) {
        if (::textWatcher.isInitialized) {
            requireView().findViewById<TextInputEditText>(R.id.phoneNumberET)
                .removeTextChangedListener(textWatcher)
        }

        // The watcher is only installed when the ISO code is not blank and the phone code parses
        // as an Int after the "+" is stripped, so "+44" gives 44, while "+1-684" gives null and
        // the field stays without a formatter.
        if (!props.country.isoCode.isBlank() &&
            props.country.phoneCode.removePrefix("+").toIntOrNull() != null
        ) {
            textWatcher = InternationalPhoneTextWatcher(
                context!!,
                props.country.isoCode,
                props.country.phoneCode.removePrefix("+").toInt()
            )
            requireView().findViewById<TextInputEditText>(R.id.phoneNumberET)
                .addTextChangedListener(textWatcher)
        }

        // The button state updates on every render, but the country and number fields change only
        // when their flags are set, so other renders leave the fields as the user left them.
        setVerifyEnabled(props.verifyEnabled)

        if (props.countryChanged) {
            showCountry(props.country)
        }

        if (props.phoneNumberChanged) {
            showPhoneNumber(props.phoneNumber)
        }

        // The title depends only on props.authed.
        requireView().findViewById<CustomFontTextView>(R.id.titleTV)
            .setText(if (props.authed) R.string.register_phone_number else R.string.continue_with_phone)
    }

    private fun setVerifyEnabled(enabled: Boolean) {
        // Skips all styling when there is no context, because the colour lookups need one.
        context?.let {
            requireView().findViewById<CustomFontTextView>(R.id.nextBtn).isEnabled = enabled

            if (enabled) {
                requireView().findViewById<CustomFontTextView>(R.id.nextBtn)
                    .setBackgroundResource(R.drawable.signup_next_btn_bg)
                requireView().findViewById<CustomFontTextView>(R.id.nextBtn)
                    .setTextColor(ContextCompat.getColor(it, android.R.color.white))
            } else {
                requireView().findViewById<CustomFontTextView>(R.id.nextBtn)
                    .setBackgroundResource(R.drawable.cashout_btn_disabled_bg)
                requireView().findViewById<CustomFontTextView>(R.id.nextBtn)
                    .setTextColor(ContextCompat.getColor(it, R.color.hintGrey))
            }

        }
    }

    private fun showCountry(country: Country) {
        // The phone code is shown through the country_code_template string resource.
        requireView().findViewById<TextInputEditText>(R.id.countryCodeET)
            .setText(getString(R.string.country_code_template, country.phoneCode))
        // A blank ISO code leaves whatever flag was shown before.
        if (!country.isoCode.isBlank()) {
            requireView().findViewById<EmojiTextView>(R.id.flagTV).text =
                TextUtils.flagEmojiForIsoCode(country.isoCode)
        }
    }

    private fun showPhoneNumber(phoneNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.phoneNumberET).setText(phoneNumber)
    }

    override fun verifyClicks(): Observable<Unit> {
        // Each call builds a new Observable on the current view, so it needs the view to exist.
        return requireView().findViewById<CustomFontTextView>(R.id.nextBtn).clicks()
    }

    override fun countryClicks(): Observable<Unit> {
        val countryCodeClicks = requireView().findViewById<TextInputEditText>(R.id.countryCodeET)
            .clicks()
        val flagClicks = requireView().findViewById<EmojiTextView>(R.id.flagTV).clicks()
        // A tap on either the code field or the flag emits into the same stream.
        return countryCodeClicks.mergeWith(flagClicks)
    }

    override fun countryChosenEvents(): BehaviorSubject<Country> {
        return countryChosenEvents
    }

    override fun phoneNumberChanges(): Observable<String> {
        // RxBinding's textChanges emits the current text on subscription, and after that every
        // edit, including the reformatting done by the watcher.
        return requireView().findViewById<TextInputEditText>(R.id.phoneNumberET).textChanges().map { it.toString() }
    }

    override fun getDefaultCountryISO(): String {
        // Falls back to "US" when the fragment is detached or DeviceUtils returns null.
        return context?.let {
            val iso = DeviceUtils.getCurrentCountryISOCode(it)
            iso ?: "US"
        } ?: "US"
    }

    override fun showChooseCountryView() {
        chooseCountryView.show()
    }

    override fun showRegisterFailedError() {
        showError(getString(R.string.failed_to_register))
    }

    override fun goToVerifyCode(countryISO: String) {
        // Clears focus before navigating to the verify screen.
        activity?.run { currentFocus?.clearFocus() }

        val bundle = Bundle()
        // The verify screen reads the ISO code under the key "countryISOCode".
        bundle.putString("countryISOCode", countryISO)
        findNavController().navigate(R.id.verifyPhoneFragment, bundle)
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context!!)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(
            context!!, title, message, context!!.getString(R.string.ok)
        ).show()
    }

    override fun showError(error: Throwable) {
        // A Throwable with a null message shows an empty dialog message.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context!!)
    }

    companion object {

        /**
         * Duration in milliseconds, shared by the animations that raise and lower the button.
         */
        private const val KEYBOARD_ANIMATION_DURATION = 200L
    }

}
