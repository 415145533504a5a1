/*
 * Wraps the answer string the user submitted as a GameEvent.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

import team.uptech.strimmerz.domain.game.flow.model.GameEvent

class FFSubmittedAnswerEvent(val answer: String) : GameEvent
