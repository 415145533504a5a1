/*
 * Models a finished round's outcome as a closed set of per-game variants, so an exhaustive when
 * handles each kind.
 */
package team.uptech.strimmerz.domain.game.flow.model

import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBEndRoundEvent

sealed class RoundResult {
    data class RaiseTheBar(val whoAnsweredWhat: RTBEndRoundEvent.WhoAnsweredWhat,
                           val roundResultPoints: RoundResultPoints.RaiseTheBar,
                           val userAnswer: UserAnswer.IndexAnswer?,
                           val lifelinesInfo: LifelinesInfo ) : RoundResult()
    data class WordUp(val roundResults: List<EndRoundAnswer>, val roundResultPoints: RoundResultPoints.WordUp, val lifelinesInfo: LifelinesInfo, val correctAnswer: EndRoundAnswer) : RoundResult()
    /**
     * Hunt alone carries no points, lifelines or user answer, only per-answer stats and a user
     * count.
     */
    data class Hunt(val stats: List<EndRoundAnswer>, val totalUsers: Int) : RoundResult()
}
