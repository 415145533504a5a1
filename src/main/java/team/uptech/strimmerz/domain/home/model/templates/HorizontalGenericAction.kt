/*
 * Holds a generic action's link, text, background color and text color, all nullable.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class HorizontalGenericAction(
    val link: String?,
    val text: String?,
    val backgroundColor: String?,
    val color: String?
)
