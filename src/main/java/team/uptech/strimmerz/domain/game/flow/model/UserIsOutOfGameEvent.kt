/*
 * A GameEvent whose only field, userIsOutOfGame, is a nullable String and not a Boolean.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class UserIsOutOfGameEvent(val userIsOutOfGame: String?) : GameEvent
