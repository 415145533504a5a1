/*
 * Holds an action's link, text, background color and text color, each nullable.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class HorizontalAction(
    val link: String?,
    val text: String?,
    val backgroundColor: String?,
    val color: String?
)
