/*
 * End-of-round data for this package: a buffer time, answers including the correct one, whether
 * the user remains in the game, the score and lifeline info.
 */
package team.uptech.strimmerz.data.socket.model.incoming.wu

import java.util.Date
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo

class WUEndRoundMessage(
    val gameId: String,
    val name : String,
    val endRoundBufferTime: Date,
    val whoAnsweredWhat: WUWhoAnsweredWhat,
    val isUserStillInGame: Boolean,
    val score: WUScoreMessage,
    val lifeline: LifelinesInfo) {
}
