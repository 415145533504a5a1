/*
 * Wraps the DeclineJoinGame singleton as a JoinGameAction and hands it to the game gateway,
 * returning nothing to the caller.
 */
package team.uptech.strimmerz.domain.game.joining

import team.uptech.strimmerz.domain.game.GameGatewayInterface

class DeclineJoinGameUseCase(
    private val gameGateway: GameGatewayInterface
) {
    fun declineJoinGame() {
        val joinGameAction: JoinGameAction = DeclineJoinGame
        gameGateway.invokeJoinGameAction(joinGameAction)
    }
}
