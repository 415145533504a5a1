/*
 * Game event sent when a round ends. It bundles per-answer stats, the correct answer, the user's
 * WUScore, lifeline info and the buffer time. It also records whether the user is still in the
 * game.
 */
package team.uptech.strimmerz.domain.game.flow.word_up.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo

class WUEndRoundEvent(
    val gameId: String,
    val name: String,
    val endRoundBufferTime: Date,
    val stats: List<EndRoundAnswer>,
    val isUserStillInGame: Boolean,
    val score: WUScore,
    val lifeline: LifelinesInfo,
    val correctAnswer: EndRoundAnswer
) : GameEvent
