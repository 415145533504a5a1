/*
 * Fallback hex colours for shoutout background and text.
 */
package team.uptech.strimmerz.domain.game.flow

object ShoutoutsConst {

    const val DEFAULT_BG_COLOR = "#221f5d"
    const val DEFAULT_TEXT_COLOR = "#ffffff"
}
