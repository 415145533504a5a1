/*
 * Round answer statistics with a user total; EMPTY is the zero-users, no-answers value.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class RoundStats(val totalUsers: Int = 0, val answers: List<AnswerStatsModel>) {
    companion object {
        val EMPTY = RoundStats(0, listOf())
    }
}
