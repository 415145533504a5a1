/*
 * Tracks whether the player must act now. questionReceived and canUseLifeline push true and start
 * a timer that pushes false at the given deadline, and each first cancels any earlier timer so
 * only the latest deadline applies. usedLifeline cancels the timer and pushes false at once.
 * Subscribers see these values merged with the talk show's action-needed stream.
 */
package team.uptech.strimmerz.domain.game.flow

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase
import team.uptech.strimmerz.utils.DateUtils

class GameActionNeededUseCase(
    private val toastEventsUseCase: ToastEventsUseCase,
    talkShowActionNeeded: Observable<Boolean>
) {
    private var dismissActionDisposable: Disposable? = null
    private val gameActionNeededSubject = BehaviorSubject.create<Boolean>()

    /**
     * distinctUntilChanged is applied to each source before the merge, so the merged stream can
     * still repeat values: a game true followed by a talk show true emits true twice. Because the
     * subject is a BehaviorSubject, a new subscriber gets the game side's latest value right away.
     */
    val actionNeededObservable: Observable<Boolean> = gameActionNeededSubject
        .distinctUntilChanged()
        .mergeWith(talkShowActionNeeded.distinctUntilChanged())

    fun questionReceived(timeToAnswer: Date) {
        gameActionNeededSubject.onNext(true)
        // Cancel before rescheduling, so an older timer cannot push false during the new answer
        // window.
        dismissActionDisposable?.dispose()
        dismissActionDisposable = Observable.timer(DateUtils.timeLeftTillDate(timeToAnswer), TimeUnit.MILLISECONDS)
            .subscribe { gameActionNeededSubject.onNext(false) }
    }

    fun canUseLifeline(timeToUseLifeline: Date, toast: ToastMessage?) {
        if (toast != null) {
            toastEventsUseCase.showLifelineToast(toast)
        }
        gameActionNeededSubject.onNext(true)
        dismissActionDisposable?.dispose()
        dismissActionDisposable = Observable.timer(DateUtils.timeLeftTillDate(timeToUseLifeline), TimeUnit.MILLISECONDS)
            .subscribe { gameActionNeededSubject.onNext(false) }
    }

    /**
     * The pending timer is cancelled because false is pushed immediately instead of at the
     * deadline.
     */
    fun usedLifeline() {
        dismissActionDisposable?.dispose()
        gameActionNeededSubject.onNext(false)
    }
}
