/*
 * Asks the game gateway to run a join-game action that requests the show status for the given game
 * id.
 */
package team.uptech.strimmerz.domain.home

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.joining.RequestGameShowStatus

class RequestGameShowStatusUseCase(
        private val gameGateway: GameGatewayInterface
) {

    fun requestGameStatus(gameId: String) {
        gameGateway.invokeJoinGameAction(RequestGameShowStatus(gameId))
    }
}
