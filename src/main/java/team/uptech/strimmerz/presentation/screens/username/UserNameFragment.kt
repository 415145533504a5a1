/*
 * Screen for choosing a username that sends text edits and submit events to an injected presenter
 * and draws the presenter's props back as the next button's state and an error line. Submits from
 * the next button and from the keyboard's done, send or enter action share one PublishSubject,
 * exposed as finishClicks. The presenter is attached in onStart and detached in onStop, but only
 * if injection succeeded in onViewCreated. Without the authorized DI component the screen logs an
 * error and goes to splash. While resumed, it follows the keyboard height to slide the button and
 * hint, and shows the keyboard after a short delay.
 */
package team.uptech.strimmerz.presentation.screens.username

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.username_fragment.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.textString

class UserNameFragment : Fragment(R.layout.username_fragment), UserNameViewInterface, UserNameNavigator {

    companion object {
        /**
         * In milliseconds, used both as the delay before showing the keyboard and as the length of
         * the slide animations.
         */
        private const val KEYBOARD_ANIMATION_DURATION = 200L
    }

    @Inject protected lateinit var presenter: UserNamePresenter

    /**
     * Because it is a PublishSubject, submits emitted while nothing is subscribed are dropped.
     */
    private val nextEvents: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds the delayed show-keyboard runnable so that onPause can cancel it.
     */
    private val keyboardHandler = Handler()
    private val showKeyboardRunnable = Runnable { showKeyboard() }
    private val keyboardHeightObserver = object : KeyboardHeightObserver {

        override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
            // A height of zero or less counts as the keyboard being hidden.
            if(height > 0) onKeyboardShown(height) else onKeyboardHidden()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provideAuthorizedComponent = StrimmerzApplication.diContainer.authorizedComponent
        if (provideAuthorizedComponent != null) {
            provideAuthorizedComponent.inject(this)
            backIV.setOnClickListener { findNavController().popBackStack() }
            nextBtn.setOnClickListener { nextEvents.onNext(Unit) }
            usernameET.setOnEditorActionListener { _, actionId, event ->
                val handled = when (event){
                    // Without a key event, only the IME done or send actions count; with one, an
                    // enter key-down also counts.
                    null -> actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                    else -> actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                            || event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
                }

                // Blank input is never submitted, and returning false lets the editor apply its
                // default handling for the action.
                val submitted = handled && usernameET.textString().isNotBlank()
                if(submitted) nextEvents.onNext(Unit)

                submitted
            }
        }
        else {
            // No injection happens on this path, so the isInitialized checks in onStart and onStop
            // skip the presenter.
            LoggerImpl.logError("NO_DAGGER_COMPONENT", IllegalStateException("No AuthorizedComponent in UserNameFragment"))
            NavigationUtils.goToSplash(context!!)
        }
    }

    private fun showKeyboard() {
        // Focus is requested first so the input method targets the username field.
        usernameET.requestFocus()
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun hideKeyboard() {
        // Returns early when nothing has focus, because the window token is taken from the focused
        // view.
        val view = activity?.currentFocus ?: return
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        if(this::presenter.isInitialized) {
            presenter.attachNavigator(this)
            presenter.attachView(this)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.keyboardHeightProvider?.addKeyboardHeightObserver(keyboardHeightObserver)
        // The runnable is removed in onPause, so it cannot run after the screen leaves the
        // foreground.
        keyboardHandler.postDelayed(showKeyboardRunnable, KEYBOARD_ANIMATION_DURATION)
    }

    override fun onPause() {
        (activity as? BaseActivity)?.keyboardHeightProvider?.removeKeyboardHeightObserver(keyboardHeightObserver)
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        // Hiding the keyboard here also makes the observer removed above miss the height change,
        // so the slid views are not reset by it.
        hideKeyboard()
        super.onPause()
    }

    override fun onStop() {
        if(this::presenter.isInitialized) {
            presenter.detachNavigator()
            presenter.detachView()
        }
        super.onStop()
    }

    override fun render(props: UserNameProps) {
        setNextEnabled(props.finishBtnEnabled)
        val error = props.error
        when {
            error != null -> {
                errorTV.visibility = View.VISIBLE
                // A null message falls back to the generic failed-to-save string.
                errorTV.text = error.message
                        ?: getString(R.string.failed_to_save_username)
            }
            else -> errorTV.visibility = View.GONE
        }
    }

    private fun onKeyboardShown(keyboardHeight: Int) {
        // Example: a 600px keyboard with 20dp equal to 60px gives -540, lifting the views by the
        // keyboard height less 20dp; with no context the lift is the full height.
        val margin = -keyboardHeight + (context?.dip(20) ?: 0)
        nextBtn.animate().translationY(margin.toFloat()).setDuration(KEYBOARD_ANIMATION_DURATION).start()
        youCanSetUsernameOnceTV.animate().translationY(margin.toFloat()).setDuration(KEYBOARD_ANIMATION_DURATION).start()
    }

    private fun onKeyboardHidden() {
        // Back to the laid-out position.
        nextBtn.animate().translationY(0.toFloat()).setDuration(KEYBOARD_ANIMATION_DURATION).start()
        youCanSetUsernameOnceTV.animate().translationY(0.toFloat()).setDuration(KEYBOARD_ANIMATION_DURATION).start()
    }

    private fun setNextEnabled(enabled: Boolean) {
        nextBtn.isEnabled = enabled
        // The enabled flag is always set, but the background and text colour change only while a
        // context exists.
        context?.let {
            if(enabled) {
                nextBtn.setBackgroundResource(R.drawable.signup_next_btn_bg)
                nextBtn.setTextColor(ContextCompat.getColor(it, android.R.color.white))
            }
            else {
                nextBtn.setBackgroundResource(R.drawable.cashout_btn_disabled_bg)
                nextBtn.setTextColor(ContextCompat.getColor(it, R.color.hintGrey))
            }
        }
    }

    override fun closeItself() {
        // Pops the back stack, as the back arrow does.
        findNavController().popBackStack()
    }

    override fun userNameChanges(): Observable<String> {
        // RxBinding's textChanges emits the current text on subscription and then every change.
        return usernameET.textChanges().map(CharSequence::toString)
    }

    /**
     * Returns the subject itself, so subscribers receive submits from both sources.
     */
    override fun finishClicks() = nextEvents

    /**
     * These generic callbacks do nothing here; errors appear only through render.
     */
    override fun showMessage(message: String) {}
    override fun showMessageWithTitle(title: String, message: String) {}
    override fun showError(error: Throwable) {}
    override fun showError(errorMessage: String) {}
}
