/*
 * Holds the end-of-round result: the prize, the counts of users in and out, the split amount and
 * the round buffer time. IOReducer builds it from an IOEndRoundEvent.
 */
package team.uptech.strimmerz.domain.game.flow.io

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress

class IORoundEnded(	val roundBufferTime: Date,
                      val prize: String,
                      val usersIn: Int,
                      val usersOut: Int,
                      val splitAmount: String) : RoundInProgress {
	override fun toString(): String {
		return "IO.RoundEnded(prize=$prize, usersIn=$usersIn, usersOut=$usersOut, splitAmount=$splitAmount)"
	}
}
