/*
 * Round state while a raise-the-bar poll is open.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

class RTBPoll(
    val question: PollQuestion,
    val gameId: String,
    val questionId: String,
    val rtbContext: RTBContext
) : RoundInProgress {
    /**
     * Builds a new poll with the same question, game id and question id, and with a context copy
     * whose latestAnswer is the given answer; the submit use case treats a non-null latestAnswer
     * as already answered.
     */
    fun copy(newLastAnswer: UserAnswer): RTBPoll {
        return RTBPoll(question, gameId, questionId, rtbContext.copy(latestAnswer = newLastAnswer))
    }
}
