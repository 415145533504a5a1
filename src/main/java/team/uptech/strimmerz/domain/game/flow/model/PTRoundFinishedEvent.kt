/*
 * Event reporting a word, a round-finished flag and a message string.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTRoundFinishedEvent(
        val word: String,
        val roundFinished: Boolean,
        val message: String
): GameEvent
