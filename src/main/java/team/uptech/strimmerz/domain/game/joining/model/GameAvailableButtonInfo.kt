/*
 * Holds the button text with its text and background color strings; border and shadow may be null.
 */
package team.uptech.strimmerz.domain.game.joining.model

class GameAvailableButtonInfo(
    val value: String,
    val textColor: String,
    val backgroundColor: String,
    val border: String?,
    val shadow: String?,
)
