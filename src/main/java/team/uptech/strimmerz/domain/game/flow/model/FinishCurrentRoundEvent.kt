/*
 * Single-instance game event with no data; every use shares one object.
 */
package team.uptech.strimmerz.domain.game.flow.model

object FinishCurrentRoundEvent : GameEvent
