/*
 * Game state that carries the winner list and the local player's score.
 */
package team.uptech.strimmerz.domain.game.flow

import team.uptech.strimmerz.domain.model.MyScore
import team.uptech.strimmerz.domain.model.Winner

data class ShowingWinners(val winners: List<Winner>, val me: MyScore): GameState
