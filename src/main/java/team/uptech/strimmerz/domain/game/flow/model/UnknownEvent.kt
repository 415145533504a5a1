/*
 * A singleton GameEvent with no data; every reference is the same instance.
 */
package team.uptech.strimmerz.domain.game.flow.model

object UnknownEvent : GameEvent
