/*
 * Pairs a name with a count of users as a value type.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class AnswerStatsModel(
    val name: String,
    val users: Int
)
