/*
 * Describes the end of a round: its name, buffer time, correct answer, score, whether the user is
 * still in the game, per-answer stats and lifeline info. Code that meets the UsedLifeline subclass
 * also gets scoreWithLifelineApplied next to the inherited score.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo

open class PTEndRound(
    val name: String,
    val roundBufferTime: Date,
    val correctAnswer: String,
    val score: Score,
    val isUserStillInGame: Boolean,
    val stats: List<EndRoundAnswer>,
    val lifelinesInfo: LifelinesInfo
) : RoundInProgress {

    /**
     * roundMessage may be null, and two Scores with equal fields compare equal.
     */
    data class Score(val totalScore: Int, val roundPoints: Int, val roundMessage: String?)

    class UsedLifeline(
        name: String,
        roundBufferTime: Date,
        correctAnswer: String,
        score: Score,
        isUserStillInGame: Boolean,
        stats: List<EndRoundAnswer>,
        lifelinesInfo: LifelinesInfo,
        val scoreWithLifelineApplied: Score
    ) : PTEndRound(name, roundBufferTime, correctAnswer, score, isUserStillInGame, stats, lifelinesInfo)
}
