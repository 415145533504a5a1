/*
 * Game event for an incoming raise-the-bar bar question, carrying ids, round name, question text,
 * an optional image, the answer deadline, starting points and the current score.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.GameEvent

class RTBIncomingQuestionBarEvent(
    val questionId: String,
    val gameId: String,
    val roundName: String,
    val question: String,
    var timeToAnswerQuestion: Date,
    val image: String? = null,
    val startingPoints: Int,
    val score: Score
) : GameEvent {

    class Score(
        val totalScore: Int,
        val roundPoints: Int
    )
}
