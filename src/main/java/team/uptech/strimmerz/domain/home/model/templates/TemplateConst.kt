/*
 * Fallback hex colors for action-button text and background, as compile-time constants.
 */
package team.uptech.strimmerz.domain.home.model.templates

object TemplateConst {
    const val DEFAULT_ACTION_BUTTON_TEXT_COLOR = "#ffffff"
    const val DEFAULT_ACTION_BUTTON_BG_COLOR = "#1E9B7F"
}
