/*
 * Models the end of an FF round as a RoundInProgress state. It holds the answer stats, the user's
 * answer (null when there is none), the score, lifeline info, whether the answer was correct, and
 * two buffer times. The nested UsedLifeline subclass adds a total score and a round score as
 * strings.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo

open class FFRoundEnded(
    val roundBufferTime: Date,
    val answerStats: List<EndRoundAnswer>,
    val userAnswer: String?,
    val score: FFScore,
    val lifelines: LifelinesInfo,
    val wasCorrect: Boolean,
    val endRoundBufferTime: Date
) : RoundInProgress {
    /**
     * Prints under the label OnTheMoney, leaves out roundBufferTime, and appends the inherited
     * toString on a new line.
     */
    override fun toString(): String {
        return "OnTheMoney(answerStats=$answerStats, userAnswer=$userAnswer, score=$score, lifelines=$lifelines, wasCorrect=$wasCorrect,endRoundBufferTime=${endRoundBufferTime})\n${super.toString()}"
    }

    /**
     * Inherits the toString above, so its printout never shows totalScore or roundScore.
     */
    class UsedLifeline(
        roundBufferTime: Date,
        answerStats: List<EndRoundAnswer>,
        userAnswer: String?,
        score: FFScore,
        lifelines: LifelinesInfo,
        wasCorrect: Boolean,
        endRoundBufferTime: Date,
        val totalScore: String,
        val roundScore: String
    ) : FFRoundEnded(roundBufferTime, answerStats, userAnswer, score, lifelines, wasCorrect, endRoundBufferTime)
}
