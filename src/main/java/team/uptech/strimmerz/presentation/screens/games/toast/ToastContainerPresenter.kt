/*
 * Holds the list of visible toasts and re-renders the view after each change to it. Attaching a
 * view drops earlier subscriptions, renders the current list, and then subscribes to incoming
 * toast messages. Each new toast is prepended to the list and, if it has an expiry date, is
 * removed later by a timer. Clicks and dismissals from the view also remove toasts, and a click on
 * a lifeline toast calls the lifeline use case first.
 */
package team.uptech.strimmerz.presentation.screens.games.toast

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.data.socket.model.incoming.ToastType
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerContract.View.ToastContainerProps
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerContract.View.ToastContainerProps.Toast
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerContract.View.ToastContainerProps.ToastAction
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.disposedBy

class ToastContainerPresenter(
    private val getToastEventsUseCase: ToastEventsUseCase,
    private val useLifelineUseCase: UseLifelineUseCase,
    @JvmField internal val observeScheduler: Scheduler
) : BasePresenter<ToastContainerContract.View>() {

    /**
     * Survives detach and re-attach, so a newly attached view is first rendered with the toasts
     * still held here.
     */
    @JvmField
    internal var props = ToastContainerProps(ArrayList())

    override fun attachView(view: ToastContainerContract.View?) {
        super.attachView(view)

        // Drops the handlers from any earlier attach, so attaching again does not stack duplicate
        // subscriptions.
        compositeDisposable.clear()

        this.view?.render(props)

        getToastEventsUseCase.toastMessages()
            .observeOn(observeScheduler)
            .subscribe({
                val (message, type) = it
                // Only the LIFELINE type maps to USE_LIFELINE; every other type, and any type
                // added later, maps to DISMISS.
                val action = when (type) {
                    ToastType.LIFELINE -> ToastAction.USE_LIFELINE
                    else -> ToastAction.DISMISS
                }
                val toast = Toast.from(message, action)
                // Inserting at index 0 keeps the newest toast first in the list.
                props.toasts.add(0, toast)
                // Remove the toast once it expires
                toast.expiresAt?.let { expiresAt ->
                    Observable.timer(DateUtils.timeLeftTillDate(expiresAt), TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(observeScheduler)
                        .subscribe {
                            // If a click or swipe already removed this toast, remove() changes
                            // nothing, but the view is still re-rendered.
                            props.toasts.remove(toast)
                            this.view?.render(props)
                        }
                }
                // Rendering happens after the timer is scheduled, so the new toast appears at
                // once, while its removal comes later on observeScheduler.
                this.view?.render(props)
            }, {
                handleError(it)
            })
            .disposedBy(compositeDisposable)

        // With no view, only the message stream is wired up, because the click and dismissal
        // streams come from the view.
        if (view == null) {
            return
        }

        // Only the first click in each 1000 ms window is handled, so a double tap on a lifeline
        // toast calls useLifeline just once within that window.
        view.toastClicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { toast ->
                when (toast.action) {
                    ToastAction.USE_LIFELINE -> {
                        useLifelineUseCase.useLifeline()
                        props.toasts.remove(toast)
                        this.view?.render(props)
                    }
                    ToastAction.DISMISS -> {
                        props.toasts.remove(toast)
                        this.view?.render(props)
                    }
                    else -> {}
                }
            }
            .disposedBy(compositeDisposable)

        view.toastDismissals()
            .subscribe { toast ->
                props.toasts.remove(toast)
                this.view?.render(props)
            }
            .disposedBy(compositeDisposable)
    }

    /**
     * Detaches only when the given view is the one currently attached, so an old view being torn
     * down cannot detach the view that replaced it.
     */
    fun detachSpecificView(view: ToastContainerContract.View) {
        if (this.view == view) {
            detachView()
        }
    }
}
