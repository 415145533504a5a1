/*
 * Compile-time fallback values for the join prompt: the action label, the title, and hex color
 * strings for the footer, title and action button.
 */
package team.uptech.strimmerz.domain.game.joining.model

object JoinGameConst {
    const val DEFAULT_ACTION_TEXT = "Join The Show!"

    const val DEFAULT_TITLE = "We're Live"
    const val DEFAULT_FOOTER_HALF_TEXT_COLOR = "#ffffff"
    const val DEFAULT_FOOTER_BG_COLOR = "#ff686e"
    const val DEFAULT_TITLE_COLOR = "#fe7373"
    const val DEFAULT_ACTION_BG_COLOR = "#ff686e"
    const val DEFAULT_ACTION_TEXT_COLOR = "#ffffff"
}
