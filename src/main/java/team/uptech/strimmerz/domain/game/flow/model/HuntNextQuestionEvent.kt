/*
 * Value-compared GameEvent pairing a message with one HuntQuestion.
 */
package team.uptech.strimmerz.domain.game.flow.model

import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntQuestion

data class HuntNextQuestionEvent(val message: String, val nextQuestion: HuntQuestion) : GameEvent
