/*
 * Sends the EndRound action through the game gateway when the caller reports that a round has
 * ended.
 */
package team.uptech.strimmerz.domain.game.flow

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.EndRound

class MarkRoundEndedUseCase(
    private val gameGateway: GameGatewayInterface
) {
    fun roundEnded() {
        gameGateway.invokeGameAction(EndRound)
    }
}
