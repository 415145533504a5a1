/*
 * Screen changes for a running game: showing or hiding the round and winners views, where winners
 * also get the current user's score, name and optional avatar images, and leaving for welcome.
 */
package team.uptech.strimmerz.presentation.screens.games

import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.domain.model.MyScore
import team.uptech.strimmerz.domain.model.Winner

interface GameNavigator {
    fun showWinners(
        winners: List<Winner>,
        me: MyScore,
        currentUserName: String,
        currentUserAvatar: String?,
        currentUserFrame: String?
    )

    fun showRoundIfNotShown(round: Round)

    fun hideWinners()

    fun hideRound()

    fun goToWelcome()
}
