/*
 * Shows the screen where the user types an email. Text edits and next-button clicks are turned
 * into streams that the injected presenter consumes, and the screen draws whatever props the
 * presenter renders back. Injection happens in onViewCreated, and if the register component is
 * null the screen opens splash and pops itself, so the presenter stays unset. The presenter is
 * attached in onStart and detached in onStop, while keyboard tracking and the delayed keyboard
 * request live only between onResume and onPause. As the keyboard height changes, the next button
 * and two text lines slide up by that height and back down.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.enter_email_fragment_layout.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.screens.auth.AuthWindow
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.TextWatcherAdapter

class EnterEmailFragment : Fragment(R.layout.enter_email_fragment_layout), EnterEmailViewInterface {

    private var authWindow: AuthWindow? = null
    @Inject
    lateinit var enterEmailPresenter: EnterEmailPresenter
    /**
     * PublishSubjects keep no past values, so only clicks and edits made after the presenter
     * subscribes reach it.
     */
    private val nextButtonClicks: PublishSubject<Unit> = PublishSubject.create()
    private val emailChanges: PublishSubject<String> = PublishSubject.create()
    private val keyboardHeightObserver = object : KeyboardHeightObserver {
        override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
            // A height of zero or less is treated as the keyboard being hidden.
            if (keyboardHeight > 0) {
                onKeyboardShown(keyboardHeight)
            } else {
                onKeyboardHidden()
            }
        }
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val keyboardHandler = Handler()
    private val showKeyboardRunnable = Runnable { showKeyboard() }

    companion object {
        private const val KEYBOARD_ANIMATION_DURATION = 200L
    }

    private fun onKeyboardShown(keyboardHeight: Int) {
        // The translation is negative so the views move up; for example, a 700 px keyboard moves
        // each of the three views to -700 over 200 ms.
        under13Text.animate().translationY(-keyboardHeight.toFloat())
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
        acceptText.animate().translationY(-keyboardHeight.toFloat())
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
        nextBtn.animate().translationY(-keyboardHeight.toFloat())
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
    }

    private fun onKeyboardHidden() {
        under13Text.animate().translationY(0F)
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
        acceptText.animate().translationY(0F)
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
        nextBtn.animate().translationY(0F)
                .setDuration(KEYBOARD_ANIMATION_DURATION)
                .start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When registerComponent is null, nothing is injected and no listeners are set, and the
        // run branch leaves the screen instead.
        StrimmerzApplication.diContainer.registerComponent?.let {
            it.inject(this)
            nextBtn.setOnClickListener {
                nextButtonClicks.onNext(Unit)
            }

            emailET.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    emailChanges.onNext(s.toString())
                }
            })

            backButton.setOnClickListener {
                // popBackStack returns false when there is nothing to pop, and in that case the
                // auth window is closed instead.
                if (!findNavController().popBackStack())
                    authWindow?.close()
            }
            // The activity is kept only if it implements AuthWindow; otherwise it is null and back
            // only pops.
            authWindow = activity as? AuthWindow
        } ?: run {
            NavigationUtils.goToSplash(requireContext())
            findNavController().popBackStack()
        }
    }

    private fun showKeyboard() {
        emailET.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the current keyboard state rather than forcing it open, so it
        // opens the keyboard only if it was hidden at this moment.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun hideKeyboard() {
        // Only a focused view can give the window token; with no focus, nothing is hidden.
        val view = activity?.currentFocus
        if (view != null) {
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // The isInitialized check covers the path where onViewCreated skipped injection, so
        // attachView is never called on an unset presenter.
        if (::enterEmailPresenter.isInitialized) enterEmailPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.let {
            it.keyboardHeightProvider?.addKeyboardHeightObserver(keyboardHeightObserver)
        }
        // The keyboard is requested 200 ms after resume, the same as the animation duration, and
        // onPause removes the pending request so it cannot run on a paused screen.
        keyboardHandler.postDelayed(showKeyboardRunnable, KEYBOARD_ANIMATION_DURATION)
    }

    override fun onPause() {
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        (activity as? BaseActivity)?.let {
            it.keyboardHeightProvider?.removeKeyboardHeightObserver(keyboardHeightObserver)
        }
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops the activity reference along with the view; the next onViewCreated sets it again.
        authWindow = null
        super.onDestroyView()
    }

    override fun onStop() {
        if (::enterEmailPresenter.isInitialized) enterEmailPresenter.detachView()
        super.onStop()
    }

    override fun render(props: EnterEmailProps) {
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so showing it does not
        // shift the views around it.
        errorHintText.setVisibility(if (props.displayError) View.VISIBLE else View.INVISIBLE)
        setVerifyEnabled(props.nextEnabled)
        screenTitle.setText(if (props.authed) R.string.register_email else R.string.continue_with_email)
    }

    private fun setVerifyEnabled(enabled: Boolean) {
        // With no attached context the button is left as is, since resolving the text colors needs
        // a context.
        context?.let { context ->
            nextBtn.isEnabled = enabled
            if (enabled) {
                nextBtn.setBackgroundResource(R.drawable.signup_next_btn_bg)
                nextBtnText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            } else {
                nextBtn.setBackgroundResource(R.drawable.cashout_btn_disabled_bg)
                nextBtnText.setTextColor(ContextCompat.getColor(context, R.color.hintGrey))
            }
        }
    }

    override fun nextButtonClicks(): Observable<Unit> {
        return nextButtonClicks
    }

    override fun emailChanges(): Observable<String> {
        return emailChanges
    }

    override fun openVerifyEmail() {
        findNavController().navigate(R.id.verifyEmailFragment)
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, requireContext())
    }

    override fun showMessageWithTitle(title: String, message: String) {
        requireContext().run {
            DialogFactory.getInfoDialog(this, title, message, getString(R.string.ok)).show()
        }
    }

    override fun showError(error: Throwable) {
        // A throwable with no message is shown as an empty string.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, requireContext())
    }
}
