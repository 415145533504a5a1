/*
 * Answer reply: a required message, plus an optional wait time and next HuntQuestionMessage.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class HuntAnswerResponseMessage(val message: String, val timeToWait: Int?, val nextQuestion: HuntQuestionMessage?)
