/*
 * Holds the data the default game header view draws from: optional icons, label text and font, a
 * text color string, a flag that gates image loading, and a background. The companion object
 * supplies a ready-made instance.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import team.uptech.strimmerz.domain.game.flow.Image
import team.uptech.strimmerz.domain.game.metabar.Background
import team.uptech.strimmerz.presentation.screens.games.GameScreenConst

data class DefaultGameHeaderProps(
        val leftHeaderIcon: Image?,
        val leftHeaderText: String?,
        val font: String?,
        val rightIcon1: Image?,
        val rightIcon2: Image?,
        val headerTextColor: String,
        val shouldRenderImages: Boolean,
        val background: Background
) {
    companion object {
        /**
         * Kept as a hex string because the view turns it into a color with Color.parseColor, so
         * any replacement must stay in a form that call accepts.
         */
        const val DEFAULT_HEADER_TEXT_COLOR: String = "#ffffff"
        /**
         * Shows the live icon with an empty label and no font. It has no right icons, images
         * enabled and a transparent background.
         */
        val DEFAULT = DefaultGameHeaderProps(
                GameScreenConst.DEFAULT_LIVE_ICON,
                "",
                null,
                null,
                null,
                DEFAULT_HEADER_TEXT_COLOR,
                true,
                Background.TRANSPARENT_BACKGROUND
        )
    }
}
