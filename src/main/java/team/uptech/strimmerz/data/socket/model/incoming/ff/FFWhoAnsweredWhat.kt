/*
 * Plain wrapper around a list of EndRoundAnswer entries from the domain model package.
 */
package team.uptech.strimmerz.data.socket.model.incoming.ff

import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer

class FFWhoAnsweredWhat(
    val answers: List<EndRoundAnswer>
)
