/*
 * Drives the email-code verification screen. When a view is attached, it shows the stored email
 * and keeps the next button enabled only while the code is exactly six characters long. On a next
 * click it submits the last code it accepted. Code edits and clicks are each debounced by 200 ms,
 * and the code field is the state shared between the edit stream and the click stream. A
 * successful check passes the token and user to the constructor callback and then opens home,
 * while any other outcome becomes an error message on the view.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResult
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.disposedBy

class VerifyEmailPresenter constructor(private val getUserCredentialsUseCase: GetUserCredentialsUseCase,
                                       private val verifyCodeUseCase: VerifyCodeUseCase,
                                       private val observeScheduler: Scheduler,
                                       private val authorizedCallback: (token: String, user: User) -> Unit,
                                       private val authed: Boolean) : BasePresenter<VerifyEmailViewInterface>() {

    companion object {
        /**
         * Debounce interval for view events, in milliseconds
         */
        private val CLICK_BACKPRESSURE = 200L
        private val CODE_DIGITS_NUMBER = 6
    }

    /**
     * Stays empty until the first debounced edit arrives, and the click stream reads it at the
     * moment verification starts.
     */
    private var code = ""

    override fun attachView(view: VerifyEmailViewInterface?) {
        super.attachView(view)
        this.view?.showAuthed(authed)
        this.view?.apply {
            setNextButtonEnabled(false)

            getUserCredentialsUseCase.getUserCredentials()
                    .observeOn(observeScheduler)
                    .subscribe({
                        this@VerifyEmailPresenter.view?.displayEmail(it.email ?: "")
                    }, {
                        handleError(it)
                    })
                    .disposedBy(compositeDisposable)

            emailCodeChanges()
                    .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                    .observeOn(observeScheduler)
                    .subscribe({
                        code = it
                        // For example, "12345" disables the button and "123456" enables it,
                        // because only the length is checked and not whether the characters are
                        // digits.
                        this@VerifyEmailPresenter.view?.setNextButtonEnabled(it.length == CODE_DIGITS_NUMBER)
                    }, {
                        handleError(it)
                    })
                    .disposedBy(compositeDisposable)

            nextButtonClicks()
                    .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                    .flatMap {
                        verifyCodeUseCase.verifyEmailCode(code)
                                .onErrorResumeNext(Single.just(VerifyCodeResult.Failed(null))).toObservable()
                    }
                    .observeOn(observeScheduler)
                    .subscribe({ result ->
                        if (result is VerifyCodeResult.Success) {
                            authorizedCallback(result.token, result.user)
                            this@VerifyEmailPresenter.view?.openHome()
                        } else this@VerifyEmailPresenter.view?.showError((result as VerifyCodeResult.Failed).errorMessage
                                ?: "Code verification failed. Please try again")
                    }, {
                        handleError(it)
                    })
                    .disposedBy(compositeDisposable)

        }
    }
}
