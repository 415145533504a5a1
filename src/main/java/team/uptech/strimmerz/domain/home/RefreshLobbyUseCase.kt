/*
 * Turns the game gateway's full event stream into a Unit signal that fires once per
 * GameAvailableEvent and drops every other event type.
 */
package team.uptech.strimmerz.domain.home

import io.reactivex.Observable
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.GameAvailableEvent

class RefreshLobbyUseCase(
        private val gameGateway: GameGatewayInterface
) {

    fun shouldRefreshLobbyEvents(): Observable<Unit> {

        return gameGateway.allGameEvents()
                .filter { event -> event is GameAvailableEvent }
                .map { event -> Unit }

    }
}
