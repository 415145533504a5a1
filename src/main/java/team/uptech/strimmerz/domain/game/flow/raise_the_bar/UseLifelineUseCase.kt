/*
 * Sends the UseLifeline action through the game gateway and returns no value, so the caller gets
 * no result back from this call.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.UseLifeline

class UseLifelineUseCase (private val gameGateway: GameGatewayInterface) {

    fun useLifeline() {
        gameGateway.invokeGameAction(UseLifeline)
    }
}
