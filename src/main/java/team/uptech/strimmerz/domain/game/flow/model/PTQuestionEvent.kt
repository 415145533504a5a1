/*
 * Question event whose timeToAnswerQuestion is a var, so its deadline can be reassigned after
 * construction.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

data class PTQuestionEvent(
    val id: String,
    val gameId: String,
    val answer: List<String>,
    var timeToAnswerQuestion: Date,
    val roundName: String
): GameEvent
