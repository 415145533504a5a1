/*
 * Footer with an optional background color and optional left and right parts.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalFooter(
    val backgroundColor: String?,
    val left: HorizontalLeftFooter?,
    val right: HorizontalRightFooter?
)
