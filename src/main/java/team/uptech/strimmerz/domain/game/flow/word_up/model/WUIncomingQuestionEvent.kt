/*
 * Game event that brings a new question, with its ids, text and answer-time Date.
 */
package team.uptech.strimmerz.domain.game.flow.word_up.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.GameEvent

class WUIncomingQuestionEvent(
    val id: String,
    val gameId: String,
    val question: String,
    val timeToAnswerQuestion: Date
) : GameEvent
