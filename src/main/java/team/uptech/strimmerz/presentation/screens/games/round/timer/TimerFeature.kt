/*
 * Runs a countdown toward a finish date on a millisecond interval and publishes its start, stop,
 * whole-second ticks and percentage progress through one shared subject. startTimer stops any
 * previous run first, so each restart emits TimerInterrupted before TimerStarted.
 */
package team.uptech.strimmerz.presentation.screens.games.round.timer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.utils.DateUtils

class TimerFeature : TimerFeatureInterface {

    /**
     * Subscribers see only events emitted after they subscribe.
     */
    private val events = PublishSubject.create<TimerFeatureInterface.TimerEvent>()
    protected var timerDisposable: Disposable? = null
    private var currentFinishesAt: Date = Date();

    override fun startTimer(timerFinishesAt: Date) {
        currentFinishesAt = timerFinishesAt
        // This emits TimerInterrupted even when nothing was running.
        stopTimer()
        val timeLeftTillDate = (DateUtils.timeLeftTillDate(timerFinishesAt) / 1000)
        if (timeLeftTillDate <= 0) return

        // Example: with 30 seconds left, each percent is 300 ms, so progress runs 100 down to 0 at
        // 0, 300, …, 30000 ms, and ticks run 30 down to 0 every 1000 ms.
        val onePercentOfTotalTimeInMillis = 10 * timeLeftTillDate
        var secondsLeft = timeLeftTillDate.toInt()
        var progress = 100
        timerDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .doOnSubscribe {
                    events.onNext(TimerFeatureInterface.TimerEvent.TimerStarted)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                // only whole seconds, each percent of the total time and the final millisecond matter
                .filter { (it % onePercentOfTotalTimeInMillis == 0L) || isSeconds(it) || (it  == (1000 * timeLeftTillDate)) }.subscribe {
                    if (isSeconds(it)){
                        events.onNext(TimerFeatureInterface.TimerEvent.Tick(secondsLeft--))
                    }
                    if (it % onePercentOfTotalTimeInMillis == 0L) {
                        events.onNext(TimerFeatureInterface.TimerEvent.ProgressChanged(progress--))
                    }

                    if(it  == (1000 * timeLeftTillDate)) {
                        events.onNext(TimerFeatureInterface.TimerEvent.TimerEnded)
                        timerDisposable?.dispose()
                    }
                }
    }

    /**
     * The date is stored even when startTimer returns early, so a repeat call with the same date
     * is skipped, even after that run has ended.
     */
    fun startTimerIfNotAlreadyRunning(timerFinishesAt: Date){
        if(currentFinishesAt.time != timerFinishesAt.time)
        {
            startTimer(timerFinishesAt)
        }
    }

    private fun isSeconds(it: Long) = (it.rem(1000)).toInt() == 0

    override fun stopTimer() {
        timerDisposable?.dispose()
        events.onNext(TimerFeatureInterface.TimerEvent.TimerInterrupted)
    }

    override fun timerEvents(): Observable<TimerFeatureInterface.TimerEvent> {
        return events
    }

    override fun isTimerInProgress(): Boolean {
        return timerDisposable?.isDisposed == false
    }
}
