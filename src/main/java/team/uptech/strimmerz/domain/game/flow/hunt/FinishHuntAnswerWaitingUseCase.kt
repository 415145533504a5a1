/*
 * Ends the hunt's answer wait by sending the ResetHuntAnswer action through the game gateway.
 */
package team.uptech.strimmerz.domain.game.flow.hunt

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.ResetHuntAnswer

class FinishHuntAnswerWaitingUseCase(val gameGatewayInterface: GameGatewayInterface) {


    fun finishWaitingTime() {
        gameGatewayInterface.invokeGameAction(ResetHuntAnswer)
    }
}
