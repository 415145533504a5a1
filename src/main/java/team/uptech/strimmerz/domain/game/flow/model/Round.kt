/*
 * Round metadata with a shared placeholder instance.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

data class Round(
    val name: String,
    val description: String,
    val timeToWaitForNextRound: Date,
    val questionsNumber: Int,
    val correctAnswersNeeded: Int
) {
    companion object{
        /**
         * Empty texts, zero counts, and a Date taken once, when the companion is initialized.
         */
        val DEFAULT_INSTANCE = Round("", "", Date(), 0, 0)
    }
}
