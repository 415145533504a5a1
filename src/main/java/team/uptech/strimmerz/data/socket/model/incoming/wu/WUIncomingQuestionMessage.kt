/*
 * Incoming question with its ids, where timeToAnswerQuestion is a Date rather than a duration.
 */
package team.uptech.strimmerz.data.socket.model.incoming.wu

import java.util.Date

class WUIncomingQuestionMessage(
    val id : String,
    val gameId : String,
    val question : String,
    val timeToAnswerQuestion : Date) {
}
