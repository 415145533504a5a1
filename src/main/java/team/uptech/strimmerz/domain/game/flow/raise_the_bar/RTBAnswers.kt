/*
 * Round state holding the correct answer and the user's index answer, either of which may be null,
 * plus the points left and the maximum points.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.Answer
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

class RTBAnswers(val correctAnswer: Answer?, val userAnswer: UserAnswer.IndexAnswer?, val pointsLeft: Int, val maxPoints: Int) : RoundInProgress {

    /**
     * Leaves out both point fields.
     */
    override fun toString(): String {
        return "RTBAnswers(userAnswer=$userAnswer, correctAnswer=$correctAnswer)"
    }
}
