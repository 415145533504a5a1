/*
 * Immutable view data for one user's round statistic: a label, a count and a percentage.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

data class UserRoundStatsVM(
        val title: String,
        val count: Int,
        val percentage: Int)
