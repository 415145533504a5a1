/*
 * Declares what the picture-this round screen must do for its presenter: show questions, answers,
 * per-letter results and round results, and drive timers, progress and vibration. It also exposes
 * the user's typed letters and lifeline taps as Observables for the presenter to subscribe to.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this

import io.reactivex.Observable

import java.util.Date

import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM

interface PictureThisViewInterface : BaseViewInterface {
    fun showQuestion(question: PTQuestionVM)
    fun showAnswer(correct: Boolean, correctAnswer: List<String>, isUserStillInGame: Boolean)
    fun showRoundResult(result: RoundResultVM.PTVM, roundBufferTime: Date, username: String, gifLink: String, isPlaying: Boolean, shouldAnimate: Boolean)
    fun showTimeIsUp()
    /**
     * Every argument has a default, so a caller may pass only the seconds, only the percent, or
     * neither.
     */
    fun updateQuestionProgress(secondsLeft: Int? = null, progressPercent: Int? = null, shouldPlayPulseAnimation: Boolean = false)
    fun letterEnteredEvents(): Observable<String>
    fun useLifelineClicks(): Observable<Unit>
    fun disableLifelineClicks()
    /**
     * Takes the round and total points both before and after the lifeline, so the view has both
     * values of each.
     */
    fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int)
    fun vibrateTick()
    fun vibrateDoubleTick()
    fun showWonRound(word: List<String>, message: String)
    fun hideRoundResult()
    /**
     * Unlike showWonRound, message may be null here. roundFinished tells the view whether this
     * letter ended the round.
     */
    fun showIsLetterCorrect(letter: String, correct: Boolean, word: List<String>, roundFinished: Boolean, message: String?)
    fun setMaxForIncorrectAnswer(max: Int)
    fun setAnswersEnabled(enabled: Boolean)
    fun showIncorrectAnswerTimeLeft(secondsLeft: Int?, progress: Int)
    fun stopIncorrectTimer()
}
