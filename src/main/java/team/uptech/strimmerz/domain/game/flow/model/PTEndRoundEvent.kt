/*
 * End-of-round event bundling per-answer stats, the non-null correct answer, lifelines, score,
 * round name and a buffer Date for one game.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date
import team.uptech.strimmerz.domain.game.flow.picture_this.PTScore

data class PTEndRoundEvent(
        val gameId: String,
        val name: String,
        val endRoundBufferTime: Date,
        val stats: List<EndRoundAnswer>,
        val correctAnswer: String,
        val isUserStillInGame: Boolean,
        val lifeline: Lifelines,
        val score: PTScore
): GameEvent
