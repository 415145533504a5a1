/*
 * Sealed base holding the option strings; subclasses add per-type display text.
 */
package team.uptech.strimmerz.presentation.screens.games.model

sealed class QuestionOptionsVM(val options: List<String>)
