/*
 * Per-round point figures with one variant per game: RaiseTheBar counts points lost against a
 * maximum, and WordUp counts points earned toward a total.
 */
package team.uptech.strimmerz.domain.game.flow.model

sealed class RoundResultPoints {
    data class RaiseTheBar(val lostInThisRoundPoints: Int,
                           val currentPointsLeft: Int,
                           val oldPointsLeft: Int,
                           val maxPoints: Int) : RoundResultPoints()

    data class WordUp(val earnedInThisRoundPoints: Int,
                           val totalScore: Int
    ): RoundResultPoints()
}
