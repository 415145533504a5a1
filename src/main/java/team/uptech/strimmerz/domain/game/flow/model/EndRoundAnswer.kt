/*
 * Holds an answer value, its caption and a percentage as a float.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class EndRoundAnswer(
    val value: String,
    val caption: String,
    val percentage: Float
)
