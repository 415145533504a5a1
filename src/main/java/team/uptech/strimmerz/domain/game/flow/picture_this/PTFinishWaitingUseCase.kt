/*
 * Ends the waiting period by sending PTResetAnswer through the game gateway, once per call.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.PTResetAnswer

class PTFinishWaitingUseCase(private val gameGateway: GameGatewayInterface) {
    fun finishWaiting() {
        gameGateway.invokeGameAction(PTResetAnswer)
    }
}
