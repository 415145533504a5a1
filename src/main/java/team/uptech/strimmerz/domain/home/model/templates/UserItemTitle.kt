/*
 * Value pairing a text string with its colour string.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class UserItemTitle(
    val text: String,
    val color: String
)
