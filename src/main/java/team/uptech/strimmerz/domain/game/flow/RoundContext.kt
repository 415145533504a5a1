/*
 * Snapshot of progress through a round: the round, current question number, last answer and
 * correct-answer count, with DEFAULT_INSTANCE starting from zero and null.
 */
package team.uptech.strimmerz.domain.game.flow

import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

data class RoundContext(
    val round: Round,
    val currentQuestionNumber: Int,
    val lastAnswer: UserAnswer?,
    val correctlyAnsweredQuestionsNumber: Int
) {
    companion object {

        val DEFAULT_INSTANCE = RoundContext(
            Round.DEFAULT_INSTANCE,
            0,
            null,
            0
        )
    }
}
