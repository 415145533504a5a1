/*
 * Groups a nullable background color with nullable left and right footer parts.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class HorizontalFooter(
    val backgroundColor: String?,
    val left: HorizontalLeftFooter?,
    val right: HorizontalRightFooter?
)
