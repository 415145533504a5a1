/*
 * A GameEvent holding a user count, stored as a String rather than a number.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class TotalUsersEvent(val users: String) : GameEvent
