/*
 * Question display data: the word as a list of strings, plus a score string.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this

data class PTQuestionVM(val word: List<String>, val score: String)
