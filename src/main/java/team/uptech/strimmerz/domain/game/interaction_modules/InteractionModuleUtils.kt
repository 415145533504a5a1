/*
 * Holds shared constants, such as the default font color as a hex RGB string.
 */
package team.uptech.strimmerz.domain.game.interaction_modules

object InteractionModuleUtils {
    const val DEFAULT_FONT_COLOR = "#ffffff"
}
