/*
 * Option holder that adds no fields beyond the inherited option list.
 */
package team.uptech.strimmerz.presentation.screens.games.model

class BarOptions(options: List<String>): QuestionOptionsVM(options)
