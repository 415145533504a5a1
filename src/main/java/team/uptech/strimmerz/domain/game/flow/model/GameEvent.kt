/*
 * Marker interface with no members, implemented by event types such as GameEndedEvent.
 */
package team.uptech.strimmerz.domain.game.flow.model

interface GameEvent
