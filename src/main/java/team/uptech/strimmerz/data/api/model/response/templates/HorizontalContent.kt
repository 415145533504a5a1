/*
 * Horizontal content with a required type; asset, link, game, action and footer are optional.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalContent(
    val asset: String?,
    val type: String,
    val link: String?,
    val game: String?,
    val action: HorizontalAction?,
    val footer: HorizontalFooter?
)
