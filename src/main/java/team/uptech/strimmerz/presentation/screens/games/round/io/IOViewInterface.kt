/*
 * Defines the contract for a game round screen that shows color-pick and in-or-out questions.
 * Callers push question, countdown, wheel and prize-ladder state into it through show and update
 * calls, and read the user's choices and wheel spin progress back as RxJava observables.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import io.reactivex.Observable
import java.util.Date
import team.uptech.strimmerz.domain.game.flow.io.ChoiceReplacement
import team.uptech.strimmerz.domain.game.flow.model.WheelElement
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface IOViewInterface : BaseViewInterface {
    /**
     * Every argument has a default, so a caller can pass just the seconds left or just the
     * percent.
     */
    fun updateQuestionProgress(secondsLeft: Int? = null, progressPercent: Int? = null, shouldPlayPulseAnimation: Boolean = false)
    fun showTimeIsUp()
    fun showColorPickQuestion(colors: List<String>, time: Date, isPlaying: Boolean, virtualPrize: String?)
    fun colorPickedEvents(): Observable<String>
    fun showInOrOutQuestion(usersRemaining: Int, isPlaying: Boolean, userAnswer: InOrOutAnswer?, choiceReplacement: ChoiceReplacement?)
    fun inOrOutAnsweredEvents(): Observable<InOrOutAnswer>
    fun vibrateDoubleTick()
    fun vibrateTick()
    fun showAnswers(userColor: String?, wheel: List<WheelElement>, finalColor: String, spinIndex: Int, spinDuration: Long, time: Date, shouldAnimate: Boolean, virtualPrize: String?, endAnimationListener: () -> Unit)
    fun wheelRotationEvents(): Observable<WheelSpinningEvent>
    fun showPrizeLadder(prizeLadder: List<PrizeLadderElementVM>)
    fun setRoundInfoBgColor(value: String?)

    enum class WheelSpinningEvent {
        SPIN,
        ENDED
    }

    enum class InOrOutAnswer(val text: String) {
        IN("in"),
        OUT("out");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "in" gives IN, while "IN" or any unknown
             * string gives null.
             */
            fun answerOptionForStringValue(value: String) = values().firstOrNull { i -> i.text == value }
        }
    }

    data class InputProps(val questionId: String?,
                          val pickedColor: String?,
                          val hasPlayedEndRoundAnimation: Boolean,
                          val hasPlayedAnswersSpinningAnimation: Boolean
    ) {
        companion object {
            /**
             * Starting state: no question id, no picked color, and neither animation marked as
             * played.
             */
            fun defaultInstance() = InputProps(null, null,false, false)
        }
    }
}
