/*
 * Event carrying only the Date by which the question must be answered.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

data class PTEndRoundEarlyEvent(
        val timeToAnswerQuestion: Date
): GameEvent
