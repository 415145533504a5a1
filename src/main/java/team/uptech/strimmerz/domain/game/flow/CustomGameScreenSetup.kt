/*
 * Per-game screen layout: the video's width-to-height ratio and an optional background image.
 */
package team.uptech.strimmerz.domain.game.flow

data class CustomGameScreenSetup(
    val videoAspectRatio: Double,
    val backgroundImage: Image?
)
