/*
 * Shows the correct answer once a round is over, along with whether the user is still in the game.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import team.uptech.strimmerz.domain.game.flow.RoundInProgress

data class PTDisplayAnswer(
        val correctAnswer: String,
        val isUserStillInGame: Boolean
) : RoundInProgress {
    override fun toString(): String = "PTDisplayAnswer(correctAnswer=$correctAnswer, isUserStillInGame=$isUserStillInGame)"
}
