/*
 * Terminal game state singleton; CommonEventsReducer switches to it on GameEndedEvent.
 */
package team.uptech.strimmerz.domain.game.flow

object Ended : GameState
