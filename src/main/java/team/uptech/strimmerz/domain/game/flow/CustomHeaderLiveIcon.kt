/*
 * Live badge description made of an icon, an optional font, a color string and the label text.
 */
package team.uptech.strimmerz.domain.game.flow

import team.uptech.strimmerz.presentation.screens.games.GameScreenConst

data class CustomHeaderLiveIcon(val icon: Image, val font: String?, val color: String, val text: String) {
    companion object {
        /**
         * The default badge uses an empty font string rather than null, white text and the label
         * LIVE.
         */
        val DEFAULT_INSTANCE = CustomHeaderLiveIcon(GameScreenConst.DEFAULT_LIVE_ICON, "", "#ffffff", "LIVE")
    }
}
