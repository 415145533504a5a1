/*
 * Round-in-progress game state for an open question, carrying a WUContext that holds the last
 * answer.
 */
package team.uptech.strimmerz.domain.game.flow.word_up.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.RoundInProgress

class WUQuestion(
    val wuContext: WUContext,
    val questionId: String,
    val gameId: String,
    val question: String,
    val timeToAnswerQuestion: Date
) : RoundInProgress {

    /**
     * Builds a new WUQuestion in which only the last answer is replaced through the data-class
     * copy of WUContext. Every other field is passed through unchanged.
     */
    fun copy(newLastAnswer: String?): GameState {
        return WUQuestion(wuContext.copy(newLastAnswer), questionId, gameId, question, timeToAnswerQuestion)
    }

    override fun toString(): String {
        return "WUQuestion(wuContext=$wuContext, questionId='$questionId', gameId='$gameId', question='$question', timeToAnswerQuestion=$timeToAnswerQuestion) ${super.toString()}"
    }
}
