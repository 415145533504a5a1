/*
 * Email code verification screen that acts as a passive view for VerifyEmailPresenter. Text edits
 * and next-button taps are pushed into subjects the presenter can subscribe to. The presenter
 * calls back to enable the button, show the email, show messages or open home. Injection happens
 * in onViewCreated from the register component; if that component is null, the app goes to the
 * splash screen instead. The presenter is attached between onStart and onStop, while keyboard
 * opening and the keyboard height observer are tied to onResume and onPause.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.verify_email_fragment_layout.*
import kotlinx.android.synthetic.main.verify_email_fragment_layout.view.*
import org.jetbrains.anko.internals.AnkoInternals
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.screens.auth.AuthWindow
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.TextWatcherAdapter

class VerifyEmailFragment : Fragment(R.layout.verify_email_fragment_layout),
                            VerifyEmailViewInterface {

    companion object {
        /**
         * Used both as the delay before opening the keyboard and as the duration of the next
         * button's slide, so the two share one timing.
         */
        private const val KEYBOARD_ANIMATION_DURATION = 200L
    }

    /**
     * Stays uninitialized when the register component is null, hence the isInitialized checks in
     * onStart and onStop.
     */
    @Inject
    protected lateinit var verifeEmailPresenter: VerifyEmailPresenter

    private var authWindow: AuthWindow? = null
    /**
     * PublishSubject keeps no last value, so a subscriber attaching later misses earlier edits;
     * each edit emits the full current text.
     */
    private val emailCodeChanges = PublishSubject.create<String>()
    private val nextButtonClicks = PublishSubject.create<Unit>()
    /**
     * Posts the delayed keyboard request, which onPause cancels.
     */
    private val keyboardHandler = Handler()
    private val showKeyboardRunnable = Runnable { showKeyboard() }

    private val keyboardHeightObserver = object : KeyboardHeightObserver {
        override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
            // A height of zero or less is treated as the keyboard being hidden.
            if(height > 0){
                onKeyboardShown(height)
            }else{
                onKeyboardHidden()
            }
        }
    }

    private fun showKeyboard(){
        // The field is focused first so that the soft keyboard targets the code field.
        requireView().codeEntryET.requestFocus()
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide from; focus
     * is cleared as well.
     */
    private fun hideKeyboard(){
        activity?.let{activity->
            activity.currentFocus?.let{view->
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the register component is null, no listeners are set and the app goes to the splash
        // screen.
        StrimmerzApplication.diContainer.registerComponent?.let {
            it.inject(this)

            nextBtn.setOnClickListener {
                nextButtonClicks.onNext(Unit)
            }

            codeEntryET.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    emailCodeChanges.onNext(s.toString())
                }
            })
                requireView().backButton.setOnClickListener {
                    // popBackStack returns false on the last destination, so the whole auth window
                    // is closed instead.
                    if (!findNavController().popBackStack()){
                        authWindow?.let {
                            it.close()
                        }
                    }
                }

            // Null when the host activity does not implement AuthWindow; the back button then does
            // nothing on the last screen.
            authWindow = activity as? AuthWindow
        }?: run {
            NavigationUtils.goToSplash(context!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Attached on each start and paired with detachView in onStop.
        if (::verifeEmailPresenter.isInitialized) verifeEmailPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.let{
            it.keyboardHeightProvider?.addKeyboardHeightObserver(keyboardHeightObserver)
        }
        // Delayed so the keyboard opens after the screen has settled; onPause removes the runnable
        // if the user leaves first.
        keyboardHandler.postDelayed(showKeyboardRunnable, KEYBOARD_ANIMATION_DURATION)
    }

    override fun onPause() {
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        (activity as? BaseActivity)?.let{
            it.keyboardHeightProvider?.removeKeyboardHeightObserver(keyboardHeightObserver)
        }
        hideKeyboard()
        super.onPause()
    }

    override fun onStop() {
        if (::verifeEmailPresenter.isInitialized) verifeEmailPresenter.detachView()
        super.onStop()
    }

    override fun onDestroyView() {
        // Dropped so that the fragment holds no activity reference once its view is gone.
        authWindow = null
        super.onDestroyView()
    }

    override fun emailCodeChanges(): Observable<String> = emailCodeChanges

    override fun displayEmail(email: String){
        context?.let{context->
            val accentColor = ContextCompat.getColor(context, R.color.grey_333333)
            val stringResource = R.string.verify_email_subtitle_template
            val descriptionWith = SpannableString(context.getString(stringResource, email))
            // Both spans cover the last email.length characters, so the template must end with the
            // email; for example, a 40-character text with a 12-character email is styled from 28
            // to 40.
            descriptionWith!!.setSpan(StyleSpan(Typeface.BOLD), descriptionWith!!.length - email.length, descriptionWith!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            descriptionWith!!.setSpan(ForegroundColorSpan(accentColor), descriptionWith!!.length - email.length, descriptionWith!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().personalizedHintTV.text = descriptionWith
        }
    }

    private fun onKeyboardShown(keyboardHeight: Int){
        // A negative translation lifts the button by exactly the keyboard height, so an 800 px
        // keyboard moves it to -800.
        requireView().nextBtn.animate().translationY(-keyboardHeight.toFloat()).setDuration(KEYBOARD_ANIMATION_DURATION).start()
    }

    private fun onKeyboardHidden(){
        requireView().nextBtn.animate().translationY(0f).setDuration(KEYBOARD_ANIMATION_DURATION).start()
    }

    /**
     * Background and text colour change together with the enabled state; nothing happens while the
     * fragment has no context.
     */
    override fun setNextButtonEnabled(isEnabled: Boolean){
        context?.let{context ->
            requireView().nextBtn.isEnabled = isEnabled
            if(isEnabled){
                requireView().nextBtn.setBackgroundResource(R.drawable.signup_next_btn_bg)
                requireView().nextBtnText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }else{
                requireView().nextBtn.setBackgroundResource(R.drawable.cashout_btn_disabled_bg)
                requireView().nextBtnText.setTextColor(ContextCompat.getColor(context, R.color.hintGrey))
            }
        }
    }

    override fun nextButtonClicks(): Observable<Unit> = nextButtonClicks

    override fun openHome(){
        // The intent carries no extras and no flags.
        startActivity(AnkoInternals.createIntent(requireActivity(), HomeActivity::class.java, arrayOf()))
    }

    override fun showAuthed(authed: Boolean) {
        // The title depends on whether the user is already authed.
        requireView().screenTitle.setText(if(authed) R.string.register_email else R.string.continue_with_email)
    }

    override fun showMessage(message: String) {
        context?.let{
            DialogFactory.showMessage(message, context!!)
        }
    }

    override fun showMessageWithTitle(title: String, message: String) {
        context?.let{
            DialogFactory.getInfoDialog(context!!, title, message, getString(R.string.ok)).show()
        }
    }

    override fun showError(error: Throwable) {
        // A throwable with no message shows an empty message.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        context?.let{
            DialogFactory.showMessage(errorMessage, context!!)
        }
    }

}
