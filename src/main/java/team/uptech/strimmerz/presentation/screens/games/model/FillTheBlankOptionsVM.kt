/*
 * Option list paired with a displayValue string for fill-the-blank questions.
 */
package team.uptech.strimmerz.presentation.screens.games.model

class FillTheBlankOptionsVM(val displayValue: String, options: List<String>) : QuestionOptionsVM(options)
