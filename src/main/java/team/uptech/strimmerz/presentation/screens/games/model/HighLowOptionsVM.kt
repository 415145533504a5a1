/*
 * Option list paired with a displayValue string, shaped like fill-the-blank.
 */
package team.uptech.strimmerz.presentation.screens.games.model

class HighLowOptionsVM(val displayValue: String, options: List<String>) : QuestionOptionsVM(options)
