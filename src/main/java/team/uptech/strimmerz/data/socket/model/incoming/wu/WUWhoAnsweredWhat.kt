/*
 * Answer tally that, unlike the hunt variant, also carries the correct answer as its own
 * EndRoundAnswerMessage.
 */
package team.uptech.strimmerz.data.socket.model.incoming.wu

import team.uptech.strimmerz.data.socket.model.incoming.EndRoundAnswerMessage

class WUWhoAnsweredWhat(
    val totalUsers: Int,
    val answers: List<EndRoundAnswerMessage>,
    val correctAnswer: EndRoundAnswerMessage
) {
}
