/*
 * Plain pair of a total score and this round's points.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

data class RTBScore(
    val totalScore: Int,
    val roundPoints: Int
)
