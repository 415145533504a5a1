/*
 * Keeps the cashout screen's state as an immutable CashoutProps that is replaced with copy and
 * re-rendered after every change. attachView first renders the current state, then loads the
 * balance, watches email edits and handles submit taps. Results are moved to observeScheduler
 * before they touch props or the view, and each subscription goes into compositeDisposable.
 */
package team.uptech.strimmerz.presentation.screens.cashout

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.domain.cashout.CashoutUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.EmailValidationUtils
import team.uptech.strimmerz.utils.disposedBy

class CashoutPresenter(private val observeScheduler: Scheduler,
                       private val cashoutUseCase: CashoutUseCase,
                       private val getUserUseCase: GetUserUseCase) : BasePresenter<CashoutViewInterface>() {

    /**
     * Kept on the presenter, so a later attachView re-renders the last state.
     */
    private var props: CashoutProps = CashoutProps.DEFAULT_INSTANCE

    override fun attachView(view: CashoutViewInterface?) {
        super.attachView(view)
        // Rendered at once so the view shows known state before any stream emits.
        this.view?.render(props)

        getUserUseCase
            .getUser()
            .observeOn(observeScheduler)
            .doOnSuccess { props = props.copy(balance = it.balance ?: "") }
            .subscribe({
                this.view?.render(props)
            }, {
                handleError(it)
            })
            .disposedBy(compositeDisposable)

        // For example, letters typed 100 ms apart give one validation 500 ms after the last
        // letter.
        view?.emailChanges()
            // The email is kept as typed, so a tap before the debounce sends what the field shows.
            ?.doOnNext { props = props.copy(email = it) }
            ?.debounce(500, TimeUnit.MILLISECONDS)
            ?.observeOn(observeScheduler)
            ?.doOnNext {
                // Each settled edit revalidates the email.
                props = props.copy(email = it, submitEnabled = EmailValidationUtils.isEmailValid(it))
            }
            ?.subscribe({
                this.view?.render(props)
            }, {
                handleError(it)
            })
            ?.disposedBy(compositeDisposable)

        // Taps at 0, 300 and 600 ms: 0 and 600 pass and 300 is dropped, so a double tap sends one
        // request.
        view?.submitClicks()
            ?.throttleFirst(500, TimeUnit.MILLISECONDS)
            ?.observeOn(observeScheduler)
            ?.doOnNext { props = props.copy(loading = true) }
            ?.doOnNext { this.view?.render(props) }
            ?.flatMap {
                // Sends the email as typed, including characters typed less than 500 ms before the
                // tap.
                cashoutUseCase.cashout(props.email).andThen(Observable.just(Unit))
                    .observeOn(observeScheduler)
                    .doOnError {
                        // A failure is handled here and swapped for an empty stream, so the outer
                        // subscription survives and a later tap can retry.
                        props = props.copy(loading = false)
                        this.view?.render(props)
                        handleError(it)
                    }
                    .onErrorResumeNext(Observable.empty<Unit>())
            }
            ?.observeOn(observeScheduler)
            ?.subscribe({
                // Success clears loading, re-renders and then closes the screen.
                props = props.copy(loading = false)
                this.view?.render(props)
                this.view?.close()
            }, {
                // Reached only for errors not swallowed inside flatMap, such as one from the click
                // stream itself.
                props = props.copy(loading = false)
                this.view?.render(props)
                handleError(it)
            })
            ?.disposedBy(compositeDisposable)
    }
}
