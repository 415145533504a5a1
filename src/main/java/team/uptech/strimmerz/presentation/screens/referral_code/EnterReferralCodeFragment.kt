/*
 * A referral-code entry screen: the injected presenter subscribes to this view's text-change and
 * submit-click streams and pushes back props, which render applies to the submit button, the input
 * field and the error label. Keyboard height reports come from a provider started in onCreate, and
 * they slide the submit button up or back to rest. The provider lives until onDestroy, while the
 * presenter is attached in onViewCreated and detached in onDestroyView. If the home component is
 * missing, the screen logs an error and goes to splash without attaching the presenter.
 */
package team.uptech.strimmerz.presentation.screens.referral_code

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import javax.inject.Inject
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightProvider
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils

class EnterReferralCodeFragment : Fragment(R.layout.enter_referral_code_view), EnterReferralCodeViewInterface, KeyboardHeightObserver {

	/**
	 * Injected only when homeComponent exists, so it can stay uninitialized; onDestroyView checks
	 * for that.
	 */
	@Inject
	protected lateinit var presenter: EnterReferralCodePresenter
	protected lateinit var keyboardHeightProvider: KeyboardHeightProvider

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		StrimmerzApplication.diContainer.homeComponent?.inject(this)
		// The provider outlives view recreation, so height callbacks can arrive while no view
		// exists.
		keyboardHeightProvider = KeyboardHeightProvider(activity)
		keyboardHeightProvider.addKeyboardHeightObserver(this)
		keyboardHeightProvider.start()
	}

	override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
		// Without this guard, a callback before onViewCreated or after onDestroyView would throw
		// in requireView.
		if (view == null) return
		// A height of zero or less counts as the keyboard being hidden.
		if (height > 0) {
			onKeyboardShown(height)
		} else {
			onKeyboardHidden()
		}
	}

	private fun onKeyboardShown(keyboardHeight: Int) {
		// Lift the submit button above the keyboard, keeping the configured margin
		val shift = -keyboardHeight.toFloat() + context!!.resources.getDimension(R.dimen.edit_referral_button_margin)
		requireView().findViewById<CustomFontTextView>(R.id.submitBtn)
				.animate()
				.translationY(shift)
				.setDuration(KEYBOARD_ANIMATION_DURATION)
				.start()
	}

	private fun onKeyboardHidden() {
		requireView().findViewById<CustomFontTextView>(R.id.submitBtn)
				.animate()
				.translationY(0f)
				.setDuration(KEYBOARD_ANIMATION_DURATION)
				.start()
	}

	override fun onDestroy() {
		// Detaches this fragment from the provider before closing it.
		if (::keyboardHeightProvider.isInitialized) {
			keyboardHeightProvider.removeAllKeyboardHeightObservers()
			keyboardHeightProvider.close()
		}
		super.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Without the component, the presenter was never injected and attaching would throw, so
		// the screen bails out to splash.
		if (StrimmerzApplication.diContainer.homeComponent != null) {
			presenter.attachView(this)
			requireView().findViewById<ImageView>(R.id.backIV).setOnClickListener {
				findNavController().popBackStack()
			}
			// Posting defers until the field is attached and laid out, then opens the keyboard and
			// focuses the field.
			requireView().findViewById<AppCompatEditText>(R.id.usernameET).post {
				val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
				imm?.toggleSoftInput(0, 0)
				requireView().findViewById<AppCompatEditText>(R.id.usernameET).requestFocus()
			}
		} else {
			LoggerImpl.logError("NO_DAGGER_COMPONENT", IllegalStateException("No HomeComponent in EnterReferralCodeFragment"))
			NavigationUtils.goToSplash(activity!!)
		}
	}

	override fun onDestroyView() {
		// Hides the keyboard while the field's window token is still valid, so it does not stay
		// open after leaving.
		val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
		imm?.hideSoftInputFromWindow(requireView().findViewById<AppCompatEditText>(R.id.usernameET).windowToken,0)
		if (::presenter.isInitialized) presenter.detachView()
		super.onDestroyView()
	}

	/**
	 * Rebuilds the whole visible state from props each time, so every branch sets both the enabled
	 * and disabled looks explicitly.
	 */
	override fun render(props: EnterReferralCodeViewInterface.EnterReferralCodeProps) {
		requireView().findViewById<CustomFontTextView>(R.id.submitBtn).isEnabled = props.submitEnabled
		if (props.submitEnabled) {
			requireView().findViewById<CustomFontTextView>(R.id.submitBtn).setBackgroundResource(R.drawable.signup_next_btn_bg)

			requireView().findViewById<CustomFontTextView>(R.id.submitBtn).setTextColor(ContextCompat.getColor(context!!, android.R.color.white))
		} else {
			requireView().findViewById<CustomFontTextView>(R.id.submitBtn).setBackgroundResource(R.drawable.cashout_btn_disabled_bg)
			requireView().findViewById<CustomFontTextView>(R.id.submitBtn).setTextColor(ContextCompat.getColor(context!!, R.color.hintGrey))
		}
		// setText fires textChanges, so writing an identical value would echo the presenter's own
		// state back to it and reset the cursor.
		if (requireView().findViewById<AppCompatEditText>(R.id.usernameET).text.toString() != props.referralCode) {
			requireView().findViewById<AppCompatEditText>(R.id.usernameET).setText(props.referralCode)
		}
		// A null error clears and collapses the label so it takes no space.
		if (props.error != null) {
			requireView().findViewById<CustomFontTextView>(R.id.errorTV).text = props.error
			requireView().findViewById<CustomFontTextView>(R.id.errorTV).visibility = View.VISIBLE
		} else {
			requireView().findViewById<CustomFontTextView>(R.id.errorTV).text = ""
			requireView().findViewById<CustomFontTextView>(R.id.errorTV).visibility = View.GONE
		}
	}

	override fun submitReferralCodeClicks(): Observable<Unit> {
		// Each click hides the keyboard before the presenter receives the event.
		return requireView().findViewById<CustomFontTextView>(R.id.submitBtn).clicks().doOnNext {
			val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
			imm?.hideSoftInputFromWindow(requireView().findViewById<AppCompatEditText>(R.id.usernameET).windowToken,0)
		}
	}

	override fun referralCodeChanges(): Observable<String> {
		// RxBinding emits the current text on subscribe; mapping to String snapshots the mutable
		// Editable.
		return requireView().findViewById<AppCompatEditText>(R.id.usernameET).textChanges().map { it.toString() }
	}

	override fun close() {
		findNavController().popBackStack()
	}

	override fun showMessage(message: String) {
		DialogFactory.showMessage(message, context!!)
	}

	override fun showMessageWithTitle(title: String, message: String) {
		DialogFactory.getInfoDialog(context!!, title, message, context!!.getString(R.string.ok)).show()
	}

	override fun showError(error: Throwable) {
		// A throwable without a message shows an empty dialog text.
		showError(error.message ?: "")
	}

	override fun showError(errorMessage: String) {
		DialogFactory.showMessage(errorMessage, context!!)
	}

	companion object {
		private const val KEYBOARD_ANIMATION_DURATION = 200L
	}
}
