/*
 * Wraps the list of answer results reported when a round ends.
 */
package team.uptech.strimmerz.data.socket.model.incoming.pt

import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer

data class PTWhoAnsweredWhat(val answers: List<EndRoundAnswer>)
