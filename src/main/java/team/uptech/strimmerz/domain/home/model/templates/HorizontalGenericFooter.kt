/*
 * Holds a footer's nullable background color and nullable left and right parts.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class HorizontalGenericFooter(
        val backgroundColor: String?,
        val left: LeftFooter?,
        val right: RightFooter?
)
