/*
 * Holds five optional strings: icon, color, font, background color and text.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ContentItemDetail(
    val icon: String?,
    val color: String?,
    val font: String?,
    val backgroundColor: String?,
    val text: String?
)
