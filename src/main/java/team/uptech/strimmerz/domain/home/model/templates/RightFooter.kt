/*
 * Holds a footer's optional color, icon and HorizontalFooterLabel label.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class RightFooter(
    val color: String?,
    val icon: String?,
    val label: HorizontalFooterLabel?
)
