/*
 * A GameAction carrying a shoutout message and its tier as plain strings.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class SendShoutout(val message: String, val tier: String) : GameAction
