/*
 * A GameEvent carrying a letter, a message and an integer wait time.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTWrongLetterEvent(
    val timeToWait: Int,
    val letter: String,
    val message: String,
): GameEvent
