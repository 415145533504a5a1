/*
 * Sends an ExitShow action for the current game through the game gateway; gameFlow.gameId is read
 * each time exitCurrentGame runs, not when the use case is built.
 */
package team.uptech.strimmerz.domain.game.exiting

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.model.ExitShow

class ExitShowUseCase(
    private val gameGateway: GameGatewayInterface,
    private val gameFlow: GameFlow
) {
    fun exitCurrentGame() {
        gameGateway.invokeGameAction(ExitShow(gameFlow.gameId))
    }
}
