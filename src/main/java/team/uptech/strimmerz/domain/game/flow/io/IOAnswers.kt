/*
 * Holds the answer-reveal stage of a round. It carries the IOContext forward plus the wheel, the
 * spin target index, the spin duration and the colors. IOReducer builds it from an
 * IODisplayAnswerEvent and reuses its ioContext for the next in-or-out question.
 */
package team.uptech.strimmerz.domain.game.flow.io

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.WheelElement

class IOAnswers(	val ioContext: IOContext,
                  val questionBufferTime: Date,
                  val userColor: String?,
                  val wheel: List<WheelElement>,
                  val spinIndex: Int,
                  val spinDuration: Long,
                  val finalColor: String,
                  val virtualPrize : String?)
	: RoundInProgress {
	override fun toString(): String {
		return "IOAnswers(userColor=$userColor, wheel=$wheel, spinIndex=$spinIndex, spinDuration=$spinDuration, finalColor=$finalColor, ioContext=$ioContext)"
	}
}
