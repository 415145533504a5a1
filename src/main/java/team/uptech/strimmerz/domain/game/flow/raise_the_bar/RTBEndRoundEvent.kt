/*
 * Game event that closes a round. It carries a buffer time, each answer's value, caption and
 * percentage, whether the user is still in the game, and the score, starting points and lifelines.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.Lifelines
import team.uptech.strimmerz.domain.game.flow.model.Score

class RTBEndRoundEvent(val gameId: String,
                       val endRoundBufferTime: Date,
                       val whoAnsweredWhat: WhoAnsweredWhat,
                       val isUserStillInGame: Boolean,
                       val score: Score,
                       val startingPoints: Int,
                       val lifeline: Lifelines) : GameEvent {


    /**
     * Equality is overridden because the generated data-class version would compare the array by
     * identity.
     */
    data class WhoAnsweredWhat(val answers: Array<EndRoundAnswer>) {
        // Arrays are compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Rejects null and other types before the cast below.
            if (javaClass != other?.javaClass) return false

            other as WhoAnsweredWhat

            if (!answers.contentEquals(other.answers)) return false

            return true
        }

        override fun hashCode(): Int {
            // Agrees with equals, so two instances holding equal answers in the same order get the
            // same hash.
            return answers.contentHashCode()
        }
    }

    data class EndRoundAnswer(val value: String, val caption: String, val percentage: Float)
}
