/*
 * Immutable per-round hunt state: round end time, progress flags and a nullable last answer.
 */
package team.uptech.strimmerz.domain.game.flow.hunt.model

import java.util.Date

data class HuntContext(
    val roundEndTime: Date,
    val movedOnToNextQuestion : Boolean,
    val answeredIncorrectly : Boolean,
    val wonRound : Boolean,
    val lastAnswer : String?
)
