/*
 * Verifies a login code that arrives either from an SMS, where onSmsReceived pulls out a six-digit
 * run, or from typed text submitted with verifyCodeClicks. Both feed verificationCodeEvents, and
 * each code goes through verifyCode to the use case; handleVerifyCodeResult then calls
 * authorizedCallback on success or shows an error on failure, and navigateToWelcome emits for each
 * Success. props merges the phone number, typed code and SMS code into VerifyCodeProps, guided by
 * the smsCodePending flag.
 */
package team.uptech.strimmerz.presentation.screens.auth.verify_code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.util.Locale
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResult
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BaseVM
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.utils.filter
import team.uptech.strimmerz.utils.map
import team.uptech.strimmerz.utils.switchMap
import team.uptech.strimmerz.utils.toLiveData

class VerifyCodeVM(private val getUserCredentialsUseCase: GetUserCredentialsUseCase,
                   private val verifyCodeUseCase: VerifyCodeUseCase,
                   private val authorizedCallback: (token: String, user: User) -> Unit,
                   private val authed: Boolean) : BaseVM() {

    var countryISOCode: String = Locale.US.country
    internal val receivedSmsCodeEvents = MutableLiveData<String>()
    /**
     * True from the moment an SMS code is found until a verification fails; while set, typed codes
     * cannot enable the button.
     */
    private var smsCodePending = false
    val codeEntryEvents = MediatorLiveData<String>()
    val verifyCodeClicks = MediatorLiveData<Unit>()

    private val verificationCodeEvents = MediatorLiveData<String>().apply {
        addSource(receivedSmsCodeEvents) { value = it }
        // A click submits whatever was last typed, not a value carried by the click itself.
        addSource(verifyCodeClicks) { value = codeEntryEvents.value }
    }

    private val verifyCodeResults: LiveData<VerifyCodeResult> = verificationCodeEvents
            .switchMap { s -> verifyCode(s) }

    val navigateToWelcome: LiveData<Unit> = verifyCodeResults
            .filter { it is VerifyCodeResult.Success }
            .map {}

    private val userPhoneNumber: LiveData<String> =
            getUserCredentialsUseCase.getUserPhoneNumber().toLiveData()

    val keyboardHeight = MutableLiveData<Int>()
    val keyboardHeightObserver = object : KeyboardHeightObserver {
        override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
            keyboardHeight.value = height
        }
    }
    val navigateBackClicks = MediatorLiveData<Unit>()
    val codeEditTextClicks = MediatorLiveData<Unit>()

    val props = MediatorLiveData<VerifyCodeProps>().apply {
        value = VerifyCodeProps.DEFAULT_INSTANCE.copy(isAuthed = authed)

        addSource(userPhoneNumber) { value = value?.copy(phoneNumber = it) }
        // A typed code enables the button only while no SMS code awaits verification and it is exactly six
        // characters, so "12345" stays disabled.
        addSource(codeEntryEvents) { s ->
            value = value?.copy(
                    verifyCodeEnabled = !smsCodePending && s.length == VALID_CODE_LENGTH,
                    verificationCode = s)
        }
        // An SMS code fills the field and disables the button, since that code is already being
        // verified through verificationCodeEvents.
        addSource(receivedSmsCodeEvents) { s -> value = value?.copy(verifyCodeEnabled = false, verificationCode = s) }
    }

    fun onSmsReceived(text: String) {
        // For "Code: 482913." this sets "482913"; a message with at most five digits in a row
        // matches nothing and leaves all state unchanged.
        findCodeInMessage(text)?.let {
            smsCodePending = true
            receivedSmsCodeEvents.value = it
        }
    }

    private fun verifyCode(code: String): LiveData<VerifyCodeResult> {
        AnalyticsWrapper.userSubmittedAuthCode()
        return verifyCodeUseCase.verifyCode(code)
                .onErrorResumeNext(Single.just(VerifyCodeResult.Failed(errorMessage = null)))
                .toLiveData()
                .map { handleVerifyCodeResult(it) }
    }

    private fun handleVerifyCodeResult(res: VerifyCodeResult): VerifyCodeResult {
        when (res) {
            is VerifyCodeResult.Success -> {
                AnalyticsWrapper.userGetIntoAppAfterSubmittingCorrectCode()
                authorizedCallback.invoke(res.token, res.user)
            }
            is VerifyCodeResult.Failed -> {
                // Lets a typed code enable the button again after an SMS code is rejected.
                smsCodePending = false
                showError(res.errorMessage
                        ?: "Code verification failed. Please try again")
            }
        }
        // Returned unchanged so navigateToWelcome can still filter for Success.
        return res
    }

    private fun findCodeInMessage(message: String): String? =
            REGEX_SIX_DIGIT_CODE.find(message)?.value

    companion object {
        const val VALID_CODE_LENGTH = 6
        /**
         * Matches the first run of six digits anywhere in the text; from "1234567" it takes
         * "123456".
         */
        private val REGEX_SIX_DIGIT_CODE = Regex("[0-9]{6}")
    }

}
