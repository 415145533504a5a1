/*
 * Options model for word-up questions, passing the answers through unchanged.
 */
package team.uptech.strimmerz.presentation.screens.games.model

class WordUpOptions(options: List<String>) : QuestionOptionsVM(options = options)
