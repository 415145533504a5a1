/*
 * Answer tally for a round: the total user count next to a list of answer entries.
 */
package team.uptech.strimmerz.data.socket.model.incoming.th

import team.uptech.strimmerz.data.socket.model.incoming.EndRoundAnswerMessage

class HuntWhoAnsweredWhat(
    val totalUsers: Int,
    val answers: List<EndRoundAnswerMessage>
) {
}
