/*
 * Round-in-progress state after a hunt round ends, holding its result and a buffer time.
 */
package team.uptech.strimmerz.domain.game.flow.hunt.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.RoundInProgress
import team.uptech.strimmerz.domain.game.flow.model.RoundResult

class THRoundEnded (
  val roundBufferTime: Date,
  val roundResult: RoundResult.Hunt
) : RoundInProgress {

  /**
   * Lists both properties, then appends the supertype's toString text.
   */
  override fun toString(): String {
    return "THRoundEnded(roundResult=$roundResult, roundBufferTime=$roundBufferTime) ${super.toString()}"
  }
}
