/*
 * Bar-round question with a mutable answer deadline, an optional image and starting points.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import java.util.Date

data class BarQuestion(
    val question: String,
    var timeToAnswerQuestion: Date,
    val image: String? = null,
    val startingPoints: Int
)
