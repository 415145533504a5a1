/*
 * Left footer part: four optional strings for color, icon, text and type.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalLeftFooter(
    val color: String?,
    val icon: String?,
    val text: String?,
    val type: String?
)
