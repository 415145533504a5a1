/*
 * Question view model with text, type, nullable image, typed options and a java.util.Date in
 * timeToAnswer.
 */
package team.uptech.strimmerz.presentation.screens.games.model

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.Question

data class QuestionVM(
    val question: String,
    val description: String,
    val type: Question.QuestionType,
    val image: String?,
    val options: QuestionOptionsVM,
    val timeToAnswer: Date,
)
