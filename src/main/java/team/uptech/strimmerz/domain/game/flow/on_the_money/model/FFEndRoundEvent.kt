/*
 * Event that closes a fast-facts round with its end buffer time, answer statistics, score,
 * lifeline info and whether the user is still in the game; the reducer copies these into
 * FFRoundEnded.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import java.util.Date

class FFEndRoundEvent(val gameId: String,
                      val endRoundBufferTime: Date,
                      val stats: List<EndRoundAnswer>,
                      val isUserStillInGame: Boolean,
                      val score: FFScore,
                      val lifelinesInfo: LifelinesInfo) :
        GameEvent
