/*
 * Pairs an answer's string value with an integer index.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class Answer(
    val index: Int,
    val value: String
)
