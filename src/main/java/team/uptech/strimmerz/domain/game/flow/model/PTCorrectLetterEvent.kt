/*
 * GameEvent carrying one letter, its list of positions and a proof string.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class PTCorrectLetterEvent(
    val letter: String,
    val positions: List<Int>,
    val proof: String
) : GameEvent
