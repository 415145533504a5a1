package team.uptech.strimmerz.domain.game.flow.io

import team.uptech.strimmerz.domain.game.flow.model.PrizeLadderElement
import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

/**
 * Keeps track of state that may go through multiple stage in a round.
 */
data class IOContext(
		val colors: List<String>,
		val prizeLadder: List<PrizeLadderElement>,
		val roundId: String,
		val playingForCash: Boolean,
		val latestAnswer: UserAnswer?
)
