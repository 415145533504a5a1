/*
 * Editorial content with a required type string; asset, link and footer are optional.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class EditorialContent(
    val asset: String?,
    val type: String,
    val link: String?,
    val footer: EditorialFooter?
)
