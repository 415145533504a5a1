/*
 * Holds seven optional strings for an action button: text, colors, subtitle, images, link and
 * icon.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ActionButtonTemplateContent(
    val text: String?,
    val color: String?,
    val subtitle: String?,
    val backgroundImage: String?,
    val backgroundColor: String?,
    val link: String?,
    val icon: String?
)
