/*
 * Pairs the running total score with the points for one round.
 */
package team.uptech.strimmerz.domain.game.flow.word_up.model

class WUScore(
    val totalScore: Int,
    val roundPoints: Int
)
