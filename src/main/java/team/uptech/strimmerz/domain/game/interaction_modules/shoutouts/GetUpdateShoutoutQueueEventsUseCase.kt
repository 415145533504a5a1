/*
 * Narrows the gateway's stream of all game events to shoutout queue updates, and emits each
 * update's queue map.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.shoutouts

import io.reactivex.Observable

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.UpdateShoutoutQueueEvent

class GetUpdateShoutoutQueueEventsUseCase(private val gameGateway: GameGatewayInterface) {
  fun updateShoutoutsQueueEvents(): Observable<Map<String, String>> {
    // The cast in map cannot fail, because the filter lets only UpdateShoutoutQueueEvent instances
    // through.
    return gameGateway.allGameEvents()
        .filter { it is UpdateShoutoutQueueEvent }
        .map { (it as UpdateShoutoutQueueEvent).queueMap }
  }
}
