/*
 * Contract for a countdown timer that is started toward a finish date and can be stopped, and that
 * reports its life cycle and progress as a stream of TimerEvent values.
 */
package team.uptech.strimmerz.presentation.screens.games.round.timer

import io.reactivex.Observable
import java.util.Date

interface TimerFeatureInterface {

    fun startTimer(timerFinishesAt: Date)

    fun stopTimer()

    fun timerEvents(): Observable<TimerEvent>

    fun isTimerInProgress(): Boolean

    sealed class TimerEvent {
        object TimerStarted : TimerEvent()
        object TimerInterrupted : TimerEvent()
        object TimerEnded : TimerEvent()
        data class Tick(val secondsLeft: Int) : TimerEvent()
        data class ProgressChanged(val progress: Int) : TimerEvent()
    }
}
