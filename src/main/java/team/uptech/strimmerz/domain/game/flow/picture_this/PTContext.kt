/*
 * Carries one question's data: the word as a list of strings, the question and game ids, the
 * answer deadline, proofs keyed by string, and the round name. Equality covers every field, and
 * toString prints all of them.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import java.util.Date

data class PTContext(
        val word: List<String>,
        val questionId: String,
        val gameId: String,
        val timeToAnswerQuestion: Date,
        val proofs: Map<String, String>,
        val roundName: String
) {
    override fun toString(): String {
        return "PTContext(word=$word, questionId=$questionId, gameId=$gameId, " +
                "timeToAnswerQuestion=$timeToAnswerQuestion, proofs=$proofs, roundName=$roundName)"
    }
}
