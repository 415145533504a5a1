/*
 * Holds a fast-facts round once the correct answer is shown: the reveal time, the answer text, the
 * context with the player's last answer, and a boolean flag from the display event.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import java.util.Date

data class FFAnswers(val questionBufferTime: Date,
                     val correctAnswer: String,
                     val otmContext: FFContext,
                     val wasCorrect: Boolean
) :
        RoundInProgress {
    override fun toString(): String {
        return "OnTheMoney(correctAnswer='$correctAnswer', otmContext=$otmContext, wasCorrect=$wasCorrect) + ${super.toString()}"
    }

}
