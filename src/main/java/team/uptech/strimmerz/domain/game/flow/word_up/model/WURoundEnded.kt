/*
 * Round-ended game state that holds the buffer time and the Word Up round result. It is open so
 * the nested UsedLifeline can extend it and add the score after a lifeline is applied. Each
 * toString names its own variant.
 */
package team.uptech.strimmerz.domain.game.flow.word_up.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.RoundResultPoints

open class WURoundEnded(
    val roundBufferTime: Date,
    val roundResult: RoundResult.WordUp
) : RoundInProgress {

    override fun toString(): String {
        return "WURoundEnded(roundResult=$roundResult) ${super.toString()}"
    }

    /**
     * Hands buffer time and result to the parent unchanged, so any check for WURoundEnded also
     * matches this lifeline case.
     */
    class UsedLifeline(
        roundBufferTime: Date,
        roundResult: RoundResult.WordUp,
        val scoreWithLifelineApplied: RoundResultPoints.WordUp
    ) : WURoundEnded(roundBufferTime, roundResult) {

        override fun toString(): String {
            return "WURoundEnded.UsedLifeline(roundResult=$roundResult, newScore=$scoreWithLifelineApplied) ${super.toString()}"
        }
    }
}
