/*
 * Home row item whose content bundles background, colors, icon, text values, a percentage and a
 * font for display.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Result(
    id: String,
    val content: ResultContent
) : SectionsRowListItem(id) {
    /**
     * Only textColor, font and the background's fields are nullable; the detail, percentage and
     * text values must always be supplied.
     */
    data class ResultContent(
        val background: ResultBackground,
        val textColor: String?,
        val detailBackgroundColor: String,
        val detailTextColor: String,
        val detailIcon: String,
        val percentageColor: String,
        val percentageAlpha: Float,
        val textValue: String,
        val detailValue: String,
        val percentageValue: Float,
        val font: String?
    ) {
        data class ResultBackground(
            val color: String?,
            val alpha: Float?,
            val image: String?
        )
    }
}
