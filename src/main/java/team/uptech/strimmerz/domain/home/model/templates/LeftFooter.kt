/*
 * A left footer part with a nullable color, icon and label.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class LeftFooter(val color: String?,
                 val icon: String?,
                 val label: HorizontalFooterLabel?)
