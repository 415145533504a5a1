/*
 * Game event carrying a list of winners together with the player's own score.
 */
package team.uptech.strimmerz.domain.game.flow.model

import team.uptech.strimmerz.domain.model.MyScore
import team.uptech.strimmerz.domain.model.Winner

data class DisplayWinnersEvent(
    val winners: List<Winner>,
    val me: MyScore
) : GameEvent
