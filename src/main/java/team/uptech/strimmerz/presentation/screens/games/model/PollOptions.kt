/*
 * Option list with no extra fields, the same shape as BarOptions.
 */
package team.uptech.strimmerz.presentation.screens.games.model

class PollOptions(options: List<String>): QuestionOptionsVM(options)
