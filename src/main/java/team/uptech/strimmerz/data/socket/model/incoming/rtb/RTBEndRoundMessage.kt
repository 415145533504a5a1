/*
 * Carries a round's end results: answers, score, starting points, lifeline state and whether the
 * user is still in the game.
 */
package team.uptech.strimmerz.data.socket.model.incoming.rtb

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.Lifelines
import team.uptech.strimmerz.domain.game.flow.model.Score

/**
 * endRoundBufferTime is an absolute instant, not a duration.
 */
data class RTBEndRoundMessage(val gameId: String, val endRoundBufferTime: Date, val whoAnsweredWhat: WhoAnsweredWhat,
                              val isUserStillInGame: Boolean, val score: Score,
                              val startingPoints: Int, val lifeline: Lifelines)
