/*
 * Default hex colour strings for custom modal buttons, button text, header, description and detail
 * text.
 */
package team.uptech.strimmerz.domain.custom_modal

object CustomModalConst {
    const val BUTTON_BG_COLOR = "#1E9B7F"
    const val BUTTON_TEXT_COLOR = "#FFFFFF"
    const val HEADER_TEXT_COLOR = "#000000"
    const val DESCRIPTION_TEXT_COLOR = "#000000"
    const val DETAIL_TEXT_COLOR = "#000000"
}
