/*
 * Reports the result of one submitted answer: its context, whether it was correct, the time to
 * wait, a letter and an optional message.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import team.uptech.strimmerz.domain.game.flow.RoundInProgress

data class PTAnswerResponse(
        val ptContext: PTContext,
        val correct: Boolean,
        val timeToWait: Int,
        val letter: String,
        val message: String?
) : RoundInProgress {
    /**
     * Leaves letter and message out of the printed form.
     */
    override fun toString(): String {
        return "PTAnswerResponse(ptContext=$ptContext, correct=$correct, timeToWait=$timeToWait)"
    }
}
