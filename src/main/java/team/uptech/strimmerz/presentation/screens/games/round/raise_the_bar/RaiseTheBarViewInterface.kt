/*
 * Defines the contract between the raise-the-bar round's logic and its screen. Calls into the view
 * show bar or polling questions, timer progress, results, confetti and lifeline effects. Two
 * Observables carry user input the other way: bar percentage changes and answered-question events.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import io.reactivex.Observable

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.QuestionVM

interface RaiseTheBarViewInterface: BaseViewInterface {
    fun setAnswersEnabled(enabled: Boolean)
    fun vibrateTick()
    fun vibrateDoubleTick()
    /**
     * Takes the round buffer time as an absolute Date and a gif link, alongside the user name and
     * whether the user is still playing.
     */
    fun showRoundResult(shouldAnimate: Boolean, result: RoundResult.RaiseTheBar, roundBufferTime: Date, username: String, gifLink: String, isPlaying: Boolean)
    fun hideRoundResult()
    fun getBarPercentageChanges(): Observable<Int>
    /**
     * Both progress values default to null, so a caller can pass only seconds, only percent, or
     * neither. The pulse animation stays off unless requested.
     */
    fun updateQuestionProgress(secondsLeft:Int?=null,
                               progressPercent:Int?=null, shouldPlayPulseAnimation: Boolean=false)
    fun playConfettiAnimation(emittingDuration: Long, animationDuration: Long)
    fun stopConfettiAnimation()
    fun showTimeIsUp()
    fun showBarQuestion(question: QuestionVM, answersEnabled: Boolean,
                        roundName: String, currentScore: Int, totalScore: Int)

    fun showPollingQuestion(question: QuestionVM, answersEnabled: Boolean,
                            roundName: String)

    /**
     * userAnswerPercentage is nullable, so the correct percentage can be shown even when the user
     * gave no answer.
     */
    fun displayCorrectPercentage(correctPercentage:Int, userAnswerPercentage: Int?, currentPointsLeft: Int, maxPoints: Int)
    fun questionAnsweredEvents(): Observable<Int>
    fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int,
                         newRoundPoints: Int, newTotalPoints: Int, maxPoints: Int)
}
