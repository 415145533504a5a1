/*
 * Bundles the state a lobby template list renders: page views, title, header switches, header
 * theme, selected position and one saved scroll state per view.
 */
package team.uptech.strimmerz.presentation.screens.lobby.props

import android.os.Bundle
import android.os.Parcelable
import team.uptech.strimmerz.domain.home.model.PageView
import team.uptech.strimmerz.domain.home.model.Theme

data class TemplateListProps(
    val views: List<PageView>,
    val pageTitle: String,
    val enableGenericHeader: Boolean,
    val enableHeaderView: Boolean,
    val headerProps: GenericHeaderProps?,
    val headerTheme: Theme.Header,
    val selectedViewPosition: Int,
    val scrollStates: Array<Parcelable> = Array(views.size) { Bundle() }
) {
    companion object {
        /**
         * With no views, scrollStates defaults to an empty array; generic header is off, header
         * view is on, selection starts at 0.
         */
        val DEFAULT = TemplateListProps(
            emptyList(),
            "",
            false,
            true,
            null,
            Theme.Header(
                Theme.BackgroundInfo("#FFFFFF", null, 1.0f),
                Theme.HeaderIcons(1.0f, "#000000"),
                Theme.ColorInfo("#000000", 1.0f)
            ),
            0
        )
    }
}
