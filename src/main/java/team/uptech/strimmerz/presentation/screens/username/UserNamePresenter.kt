/*
 * Drives the username entry screen by reacting to two view streams, with all subscriptions tied to
 * compositeDisposable. Text changes store the name, clear any error and enable finish only for
 * non-blank input. Finish clicks are debounced, save the stored name, and then either close the
 * screen through the navigator or show the returned message once. Both streams read and replace
 * the same props field, and every change is pushed to the view through render.
 */
package team.uptech.strimmerz.presentation.screens.username

import io.reactivex.Scheduler
import io.reactivex.Single
import team.uptech.strimmerz.domain.auth.model.SaveUserNameResult
import team.uptech.strimmerz.domain.user.SaveUserNameUseCase
import team.uptech.strimmerz.presentation.base.BasePresenterWithNavigator
import team.uptech.strimmerz.utils.disposedBy
import java.util.concurrent.TimeUnit

class UserNamePresenter(
    private val saveUserNameUseCase: SaveUserNameUseCase,
    private val observeScheduler: Scheduler
) : BasePresenterWithNavigator<UserNameViewInterface, UserNameNavigator>() {

    /**
     * Kept on the presenter, so attaching a view again renders the last state rather than the
     * default.
     */
    private var props = UserNameProps.DEFAULT_INSTANCE

    override fun attachView(view: UserNameViewInterface?) {
        super.attachView(view)

        view?.render(props)

        view?.let {
            it.userNameChanges()
                .distinctUntilChanged()
                .observeOn(observeScheduler)
                .subscribe({
                    // Input like "   " is still stored as the username, but it leaves finish
                    // disabled; any edit also clears a shown error.
                    val canBeSubmitted = it.isNotBlank()
                    props = props.copy(username = it, finishBtnEnabled = canBeSubmitted, error = null)
                    this.view?.render(props)
                }, { e -> handleError(e) }).disposedBy(compositeDisposable)

            // A burst of clicks emits only after 500 ms without another click, so a double tap
            // triggers one save.
            it.finishClicks()
                .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                .flatMap {
                    // A failed save becomes an unsuccessful result with a null message, so the
                    // stream does not terminate and later clicks still work.
                    saveUserNameUseCase.saveUserName(props.username, null)
                        .onErrorResumeNext(Single.just(SaveUserNameResult(false, null)))
                        .toObservable()
                }
                .observeOn(observeScheduler)
                .subscribe({ result ->
                    if (result.success) navigator?.closeItself()
                    else {
                        props = props.copy(error = UserNameProps.UsernameError(result.msg))
                        this.view?.render(props)
                        // The error is shown in exactly one render and then removed, so a later
                        // render from typing or re-attaching does not repeat it.
                        props = props.copy(error = null)
                    }
                }, { e -> handleError(e) }).disposedBy(compositeDisposable)
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds for finish clicks.
         */
        val CLICK_BACKPRESSURE = 500L
    }
}
