/*
 * Answer payload in which the integer and string answers may each be null.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

class SubmitAnswerPayload constructor(var gameId: String, var questionId: String, var vendorId: String, var username: String, var answer: Int?, var answerString: String?)
