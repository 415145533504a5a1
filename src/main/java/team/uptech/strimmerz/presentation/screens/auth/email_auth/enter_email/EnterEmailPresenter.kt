/*
 * Runs the enter-email screen: on attach it renders the current props, updates them as the email
 * text changes and starts registration when next is tapped. props is the state shared by both
 * streams: each email change replaces it and re-renders, and each click reads its email when the
 * request starts.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email

import io.reactivex.Scheduler
import io.reactivex.Single
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.EmailValidationUtils
import team.uptech.strimmerz.utils.disposedBy
import java.util.concurrent.TimeUnit

class EnterEmailPresenter(val registerUseCase: RegisterUseCase, authed: Boolean, val observeScheduler: Scheduler) : BasePresenter<EnterEmailViewInterface>() {
    companion object {
        private const val CLICK_BACKPRESSURE = 500L
    }

    var props = EnterEmailProps.DEFAULT.copy(authed = authed)


    override fun attachView(view: EnterEmailViewInterface?) {
        super.attachView(view)

        this.view?.render(props)

        // Taps within 500 ms of each other collapse to the last one, which fires only after 500 ms
        // without a tap. flatMap lets requests overlap.
        view?.nextButtonClicks()
            ?.debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
            ?.flatMap {
                // A failed request goes to handleError and becomes false, so the click stream
                // stays subscribed and no screen opens.
                registerUseCase.registerWithEmail(props.email)
                    .observeOn(observeScheduler)
                    .doOnError { handleError(it) }
                    .onErrorResumeNext(Single.just(false))
                    .toObservable()

            }
            ?.subscribe(
                {
                    if (it) {
                        // Use the currently attached view, not the one captured at attach time
                        this.view?.openVerifyEmail()
                    }
                },
                { handleError(it) }
            )?.disposedBy(compositeDisposable)

        view?.emailChanges()
            ?.subscribe(
                {
                    props = props.copy(
                        nextEnabled = EmailValidationUtils.isEmailValid(it),
                        email = it
                    )
                    this.view?.render(props)

                },
                {
                    handleError(it)
                }
            )?.disposedBy(compositeDisposable)
    }
}
