/*
 * A GameEvent carrying a queue as a map from String keys to String values.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class UpdateShoutoutQueueEvent(
    val queueMap: Map<String, String>
) : GameEvent
