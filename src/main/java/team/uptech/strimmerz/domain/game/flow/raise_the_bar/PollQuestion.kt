/*
 * Poll question with its answer choices, a mutable answer deadline and an optional image.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import java.util.Date

data class PollQuestion(
    val question: String,
    val answers: List<String>,
    var timeToAnswerQuestion: Date,
    val image: String? = null
)
