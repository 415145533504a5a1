/*
 * Names a question by id and gameId and carries its correct answer.
 */
package team.uptech.strimmerz.data.socket.model.incoming.rtb

data class RTBDisplayAnswerMessage(val id: String, val gameId: String, val correctAnswer: String)
