/*
 * Builds a JoinGame action from the given id and passes it to the game gateway.
 */
package team.uptech.strimmerz.domain.game.joining

import team.uptech.strimmerz.domain.game.GameGatewayInterface

class JoinGameUseCase(
    private val gameGateway: GameGatewayInterface
) {
    /**
     * The id is not checked, so an empty or unknown id is forwarded unchanged.
     */
    fun joinGame(gameId: String) {
        val joinGameAction: JoinGameAction = JoinGame(gameId)
        gameGateway.invokeJoinGameAction(joinGameAction)
    }
}
