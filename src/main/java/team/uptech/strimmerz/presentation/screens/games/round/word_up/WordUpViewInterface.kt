/*
 * Declares what the Word Up presenter needs from its screen. Two observable streams carry typed
 * text and submitted answers to the presenter, which subscribes to them on attach. The other
 * methods are commands for question display, countdown progress, vibration, round result and
 * lifeline display.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

import io.reactivex.Observable
import java.util.Date
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM

interface WordUpViewInterface : BaseViewInterface {
    /**
     * Each emission replaces the text stored in the presenter's input props.
     */
    fun answerTextChanges(): Observable<String>
    fun showQuestion(question: String, answersEnabled: Boolean)
    fun setInputProps(props: WUInputProps)
    fun flipAnswerInput(flippedText: String, animated: Boolean)
    /**
     * Read synchronously when an answer is submitted and when the question time runs out.
     */
    fun getCurrentAnswer(): String
    /**
     * The presenter passes true for the last five seconds, 0 through 4.
     */
    fun updateQuestionProgress(secondsLeft: Int, shouldPlayPulseAnimation: Boolean = false)
    fun setAnswersEnabled(enabled: Boolean)
    fun vibrateDoubleTick()
    fun vibrateTick()
    /**
     * roundBufferTime is when the result phase ends; the presenter calls hideRoundResult 300 ms
     * before it.
     */
    fun showRoundResult(result: RoundResultVM.WordUpVM, roundBufferTime: Date, username: String, isPlaying: Boolean)
    fun hideRoundResult()
    /**
     * Every emission passes through the presenter's 200 ms throttle before it is sent.
     */
    fun questionAnsweredEvents(): Observable<String>
    /**
     * The old values are the round result's scores; the new ones are the scores with the lifeline
     * applied.
     */
    fun showLifelineUsed(oldRoundPoints: Int, oldTotalPoints: Int, newRoundPoints: Int, newTotalPoints: Int)

}
