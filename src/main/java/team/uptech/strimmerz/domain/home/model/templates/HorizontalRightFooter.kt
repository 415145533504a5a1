/*
 * Describes a right footer part with a nullable color, icon and text label.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class HorizontalRightFooter(val color: String?, val icon: String?,
                            val text: HorizontalFooterLabel?)
