/*
 * End-of-round data: a buffer time as a Date, who answered what, whether the user is still in the
 * game, and the score.
 */
package team.uptech.strimmerz.data.socket.model.incoming.th

import java.util.Date
import team.uptech.strimmerz.domain.game.flow.model.Score

class HuntEndRoundMessage(
    val gameId: String,
    val endRoundBufferTime: Date,
    val whoAnsweredWhat: HuntWhoAnsweredWhat,
    val isUserStillInGame: Boolean,
    val score: Score) {
}
