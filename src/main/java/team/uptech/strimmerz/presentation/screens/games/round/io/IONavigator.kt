/*
 * Declares the screen calls for showing and hiding a round and its per-user result statistics.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import team.uptech.strimmerz.domain.game.flow.model.Round

interface IONavigator {
    fun show(round: Round)
    fun hide()
    fun showRoundResult(usersStats: List<UserRoundStatsVM>, shouldAnimate: Boolean, splitAmount: String,prize : String)
    fun hideRoundResult()
}
