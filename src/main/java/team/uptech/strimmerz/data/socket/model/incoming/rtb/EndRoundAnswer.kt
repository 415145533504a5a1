/*
 * One answer's value and caption, with its percentage as a Float.
 */
package team.uptech.strimmerz.data.socket.model.incoming.rtb

data class EndRoundAnswer(val value: String, val caption: String, val percentage: Float)
