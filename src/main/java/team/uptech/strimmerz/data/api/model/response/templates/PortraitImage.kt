/*
 * Template item with an optional id, image and link; any of them may be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class PortraitImage(
    val id: String?,
    val image: String?,
    val link: String?
)
