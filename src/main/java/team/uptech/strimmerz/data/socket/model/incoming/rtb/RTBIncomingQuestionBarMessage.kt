/*
 * Describes an incoming question with an optional image, an answer deadline and score totals.
 */
package team.uptech.strimmerz.data.socket.model.incoming.rtb

import java.util.Date

/**
 * timeToAnswerQuestion is a var, so the deadline can be reassigned after construction.
 */
class RTBIncomingQuestionBarMessage(val id: String, val gameId: String, val roundName: String, val question: String, var timeToAnswerQuestion: Date,
                                         val image: String? = null, val startingPoints: Int, val score: Score) {
    class Score(val totalScore: Int, val roundPoints: Int)

}
