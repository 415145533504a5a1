/*
 * Score values: running total, points for this round, optional message.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

data class PTScore(val totalScore: Int, val roundPoints: Int, val roundMessage: String?)
