/*
 * Default hex colors for a profile row's title, value and background.
 */
package team.uptech.strimmerz.domain.user

object ProfileConst {

    const val DEFAULT_ROW_TITLE_COLOR = "#ffffff"
    const val DEFAULT_ROW_VALUE_COLOR = "#f8b21f"
    const val DEFAULT_ROW_BACKGROUND_COLOR = "#0f0a2d"

}
