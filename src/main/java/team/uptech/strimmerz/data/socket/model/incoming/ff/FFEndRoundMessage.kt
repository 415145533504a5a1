/*
 * Plain class bundling a game's end-of-round state: buffer time, whether the user is still
 * playing, score, lifelines and answer breakdown.
 */
package team.uptech.strimmerz.data.socket.model.incoming.ff

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo

class FFEndRoundMessage(
    val gameId: String,
    val endRoundBufferTime: Date,
    val isUserStillInGame: Boolean,
    val score: FFScoreMessage,
    val lifeline: LifelinesInfo,
    val whoAnsweredWhat: FFWhoAnsweredWhat
)
