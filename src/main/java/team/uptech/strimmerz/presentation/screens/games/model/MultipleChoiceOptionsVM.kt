/*
 * Option list paired with displayQuestion text for multiple-choice questions.
 */
package team.uptech.strimmerz.presentation.screens.games.model

class MultipleChoiceOptionsVM(val displayQuestion: String, options: List<String>) : QuestionOptionsVM(options)
