/*
 * Action with an optional link, text, background color and text color.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalAction(
    val link: String?,
    val text: String?,
    val backgroundColor: String?,
    val color: String?
)
