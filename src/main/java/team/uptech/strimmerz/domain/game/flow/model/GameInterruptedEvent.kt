/*
 * Singleton game event that carries no data.
 */
package team.uptech.strimmerz.domain.game.flow.model

object GameInterruptedEvent : GameEvent
