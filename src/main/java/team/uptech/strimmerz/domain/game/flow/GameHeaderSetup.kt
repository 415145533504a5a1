/*
 * Describes how a game's header looks: live icon, background styling and two optional logos.
 */
package team.uptech.strimmerz.domain.game.flow

data class GameHeaderSetup(
    val live: CustomHeaderLiveIcon,
    val backgroundColor: String?,
    val backgroundAlpha: Float,
    val backgroundBlur: Int,
    val logo1: Image?,
    val logo2: Image?
)
