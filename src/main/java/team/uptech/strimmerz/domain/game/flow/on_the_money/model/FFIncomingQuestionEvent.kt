/*
 * Event that delivers a new fast-facts question with its answer choices and deadline; the reducer
 * turns it into an FFQuestion.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import java.util.Date

class FFIncomingQuestionEvent(
        val id: String,
        val gameId: String,
        val roundName: String,
        val question: String,
        val answers: List<String>,
        val timeToAnswerQuestion: Date) : GameEvent
