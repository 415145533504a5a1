/*
 * Holds one message text with an optional title that is null when none is given.
 */
package team.uptech.strimmerz.presentation.base

data class ScreenMessage(val text: String, val title: String? = null)
