/*
 * One answer's value, caption and percentage at round end, all nullable.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class EndRoundAnswerMessage(val value: String?, val caption: String?, val percentage: Float?)
