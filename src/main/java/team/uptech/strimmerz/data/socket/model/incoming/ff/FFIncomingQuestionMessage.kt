/*
 * Plain class for one question: its id, game, round name, text, answer options and answer time as
 * a Date.
 */
package team.uptech.strimmerz.data.socket.model.incoming.ff

import java.util.Date

class FFIncomingQuestionMessage(
    val id: String,
    val gameId: String,
    val roundName: String,
    val question: String,
    val answers: List<String>,
    val timeToAnswerQuestion: Date,
)
