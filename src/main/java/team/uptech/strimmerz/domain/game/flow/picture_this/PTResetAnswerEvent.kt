/*
 * Event with no data that the reducer uses to return from an answer response to the question.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import team.uptech.strimmerz.domain.game.flow.model.GameEvent

object PTResetAnswerEvent : GameEvent
