/*
 * Holds the fallback live icon, an Image.Link built from a fixed icon address.
 */
package team.uptech.strimmerz.presentation.screens.games

import team.uptech.strimmerz.domain.game.flow.Image

private const val DEFAULT_LIVE_ICON_LINK = "https://cdn.example/icons/game/gameicon.png"
object GameScreenConst {
    val DEFAULT_LIVE_ICON = Image.Link(DEFAULT_LIVE_ICON_LINK)
}
