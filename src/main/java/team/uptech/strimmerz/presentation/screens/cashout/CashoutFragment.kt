/*
 * Runs the cashout screen: the user types an email, sees their balance and submits, while the
 * injected presenter decides what is shown and when the screen closes. The view gives the
 * presenter streams of email edits and submit taps and gets back whole CashoutProps snapshots
 * through render. Injection happens in onViewCreated, attaching in onStart and detaching in
 * onStop. Each onResume, keyboard-height tracking is registered and the keyboard is requested
 * after a short delay; onPause undoes both in reverse.
 */
package team.uptech.strimmerz.presentation.screens.cashout

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.android.synthetic.main.cashout_fragment.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.utils.DialogFactory

class CashoutFragment : Fragment(R.layout.cashout_fragment), CashoutViewInterface {

    /**
     * Set only when authorizedComponent is non-null in onViewCreated; otherwise it stays
     * uninitialized, which is why onStart and onStop check isInitialized before use.
     */
    @Inject
    protected lateinit var presenter: CashoutPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before onStart, which attaches the presenter only if this injection happened.
        StrimmerzApplication.diContainer
            .authorizedComponent
            ?.inject(this)
        requireView().backIV.setOnClickListener { findNavController().popBackStack() }
        // Mirrors the typed email into emailTV; null or blank text hides it and shows hintTV
        // instead, so only one of the two is visible at a time.
        requireView().emailET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ){
                requireView().emailTV.text = text?.toString()
                if (text.isNullOrBlank()) {
                    requireView().emailTV.visibility = View.GONE
                    requireView().hintTV.visibility = View.VISIBLE
                } else {
                    requireView().emailTV.visibility = View.VISIBLE
                    requireView().hintTV.visibility = View.GONE
                }
            }
        })
    }

    /**
     * A positive height counts as the keyboard being open; zero or a negative value counts as
     * closed and resets the button.
     */
    private val keyboardHeightObserver = object : KeyboardHeightObserver {
        override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
            if (height > 0) {
                onKeyboardShown(height)
            } else {
                onKeyboardHidden()
            }
        }
    }

    // Lifts the submit button above the keyboard, keeping the bottom margin
    private fun onKeyboardShown(height: Int) {
        // For example, a 600 px keyboard and a 48 px margin give translationY = -552, raising the
        // button 552 px.
        requireView().submitBtn.animate().translationY(-height.toFloat() + resources.getDimension(R.dimen.edit_referral_button_margin)).setDuration(KEYBOARD_ANIMATION_DURATION).start()
    }

    private fun onKeyboardHidden() {
        // Goes back to the layout position however far the button was lifted.
        requireView().submitBtn.animate().translationY(0f).setDuration(KEYBOARD_ANIMATION_DURATION).start()
    }

    private fun showKeyboard() {
        // Focus comes first so the input method attaches to emailET when it opens.
        requireView().emailET.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        // Skipped when the fragment has no activity or nothing has focus, since both are
        // dereferenced below.
        if (activity != null && requireActivity().currentFocus != null) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
            // Clearing focus after hiding keeps emailET from holding focus while the screen is
            // paused.
            requireActivity().currentFocus!!.clearFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        if (this::presenter.isInitialized) presenter.attachView(this)
    }

    /**
     * Main-looper handler, so the runnable touches views on the UI thread; the runnable is a field
     * so onPause can remove the same instance.
     */
    private val keyboardHandler = Handler(Looper.getMainLooper())
    private val showKeyboardRunnable = Runnable { showKeyboard() }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.keyboardHeightProvider?.addKeyboardHeightObserver(keyboardHeightObserver)
        // Waits KEYBOARD_ANIMATION_DURATION (200 ms) before requesting the keyboard.
        keyboardHandler.postDelayed(showKeyboardRunnable, KEYBOARD_ANIMATION_DURATION)
    }

    override fun onPause() {
        // Cancels a pending show first, so the keyboard cannot open after the screen pauses.
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        (activity as? BaseActivity)?.keyboardHeightProvider?.removeKeyboardHeightObserver(keyboardHeightObserver)
        hideKeyboard()
        super.onPause()
    }

    override fun onStop() {
        if (this::presenter.isInitialized) presenter.detachView()
        super.onStop()
    }

    override fun render(props: CashoutProps) {
        requireView().progress.visibility = if (props.loading) View.VISIBLE else View.GONE
        // Enabled only for a valid email with no request in flight; for example, loading = true
        // disables the button even when submitEnabled is true.
        requireView().submitBtn.isEnabled = props.submitEnabled && !props.loading
        // Styling follows the value just computed, so background and text colour always match
        // whether the button can be tapped.
        if (requireView().submitBtn.isEnabled) {
            requireView().submitBtn.setBackgroundResource(R.drawable.cashout_btn_enabled_bg)
            requireView().submitBtn.setTextColor(ContextCompat.getColor(
                requireContext(),
                android.R.color.white))
        } else {
            requireView().submitBtn.setBackgroundResource(R.drawable.cashout_btn_disabled_bg)
            requireView().submitBtn.setTextColor(ContextCompat.getColor(
                requireContext(),
                R.color.hintGrey))
        }
        // The balance is shown as the presenter formatted it; a missing balance arrives as an
        // empty string.
        requireView().balanceTV.text = props.balance
    }

    override fun emailChanges(): Observable<String> {
        // RxBinding's textChanges also emits the current text on subscription, so the presenter
        // sees the field's initial content.
        return requireView().emailET.textChanges()
            .map(CharSequence::toString)
    }

    override fun submitClicks(): Observable<Unit> {
        return requireView().submitBtn.clicks()
    }

    override fun close() {
        findNavController().popBackStack()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, requireContext())
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(
            requireContext(),
            title,
            message, getString(R.string.ok)
        ).show()
    }

    override fun showError(error: Throwable) {
        // A null message becomes an empty string, so a dialog still appears.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, requireContext())
    }

    companion object {
        /**
         * Used both for the submit button animation and for the delay before the keyboard is
         * requested.
         */
        private const val KEYBOARD_ANIMATION_DURATION = 200L
    }
}
