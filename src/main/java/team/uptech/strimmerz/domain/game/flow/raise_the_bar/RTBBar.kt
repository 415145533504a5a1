/*
 * Round state for a bar question that ties the game and question ids to the round context, the
 * current score and a point cap.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

class RTBBar(val question: BarQuestion,
             val gameId: String,
             val questionId: String,
             val rtbContext: RTBContext,
             val currentScore: RTBScore,
             val maxPoints: Int
) : RoundInProgress {
    /**
     * Keeps every other field and the round name, and swaps only the context's latest answer,
     * which may be null.
     */
    fun copy(newLastAnswer: UserAnswer?): RTBBar = RTBBar(question, gameId, questionId, rtbContext.copy(latestAnswer = newLastAnswer), currentScore, maxPoints)
}
