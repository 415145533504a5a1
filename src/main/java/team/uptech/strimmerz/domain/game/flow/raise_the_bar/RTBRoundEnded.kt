/*
 * Round state after a raise-the-bar round ends, holding the buffer time, score and round result;
 * the UsedLifeline subclass also holds the score after a lifeline was applied.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.RoundResultPoints
import team.uptech.strimmerz.domain.game.flow.model.Score

open class RTBRoundEnded(
    val roundBufferTime: Date,
    val score: Score,
    val roundResult: RoundResult.RaiseTheBar
) : RoundInProgress {

    override fun toString(): String {
        return "RTBRoundEnded(roundResult=$roundResult, score=$score) ${super.toString()}"
    }

    class UsedLifeline(roundBufferTime: Date, score: Score, roundResult: RoundResult.RaiseTheBar, val scoreWithLifelineApplied: RoundResultPoints.RaiseTheBar) :
        RTBRoundEnded(roundBufferTime, score, roundResult) {
        /**
         * The super call runs RTBRoundEnded's toString, so the text repeats roundResult and score
         * after the newScore part.
         */
        override fun toString(): String {
            return "RTBRoundEnded.UsedLifeline(roundResult=$roundResult, score=$score, newScore=$scoreWithLifelineApplied) ${super.toString()}"
        }
    }
}
