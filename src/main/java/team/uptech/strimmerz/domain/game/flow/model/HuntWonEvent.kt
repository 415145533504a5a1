/*
 * Minimal GameEvent holding only a message; equality and copy come from data class.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class HuntWonEvent(val message: String) : GameEvent
