/*
 * Holds what the custom meta bar shows: an optional element for each of the left, center and right
 * slots, plus a background. The default has empty slots and a transparent background.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import team.uptech.strimmerz.domain.game.metabar.Background

data class MetaBarProps(
    val left: MetaBarElementVM? = null,
    val center: MetaBarElementVM? = null,
    val right: MetaBarElementVM? = null,
    val background: Background
) {
    companion object {
        val DEFAULT_INSTANCE = MetaBarProps(background = Background.TRANSPARENT_BACKGROUND)
    }
}
