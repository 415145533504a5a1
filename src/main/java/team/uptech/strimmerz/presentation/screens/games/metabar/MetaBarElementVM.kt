/*
 * Models the two kinds of element a meta bar slot can hold: a timer that finishes at a given Date,
 * and a content box with a title, an optional icon and styling. Each element carries an id, and
 * its colors are kept as strings.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import java.util.Date

sealed class MetaBarElementVM(
    val id: String
) {

    class Timer(
        id: String,
        val progressStrokeColor: String,
        val strokeWidth: Float,
        val bgStrokeColor: String,
        val bgFillColor: String?,
        val bgFillAlpha: Float,
        val dialTextSize: Int = 12,
        val dialTextColor: String,
        val finishesAt: Date
    ) : MetaBarElementVM(id)

    class ContentBox(
        id: String,
        val iconUrl: String? = null,
        val title: String,
        val bgColor: String,
        val font: String?,
        val bgAlpha: Float,
        val textColor: String,
        val textSize: Float? = null,
        val titleFont: String? = null
    ) : MetaBarElementVM(id)
}
