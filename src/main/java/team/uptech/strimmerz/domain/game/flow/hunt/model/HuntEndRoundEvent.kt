/*
 * Game event for a finished hunt round, carrying answer stats, score, whether the user remains,
 * total users and an end-of-round buffer time.
 */
package team.uptech.strimmerz.domain.game.flow.hunt.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.Score

class HuntEndRoundEvent (
    val gameId: String,
  val endRoundBufferTime: Date,
  val stats: List<EndRoundAnswer>,
  val isUserStillInGame: Boolean,
  val score: Score,
  val totalUsers: Int
) : GameEvent
