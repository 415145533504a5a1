/*
 * Game event for an incoming raise-the-bar poll question; the answer options default to an empty
 * list and the image defaults to null.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.GameEvent

class RTBIncomingQuestionPollEvent(
    val questionId: String,
    val gameId: String,
    val roundName: String,
    val question: String,
    val answers: List<String> = emptyList(),
    var timeToAnswerQuestion: Date,
    val image: String? = null
) : GameEvent
