/*
 * Holds three fixed Float ratios, from 0.3 to 0.55, shared as compile-time constants.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

object IOConst {
    const val VISIBLE_BIG_CIRCLE_PERCENTAGE = 0.5f
    const val CHAT_HEIGHT_PERCENTAGE = 0.3f
    const val BIG_CIRCLE_RADIUS_PERCENTAGE : Float = 0.55f
}
