/*
 * Styling and value of a text block; every field is nullable, so any of them may be absent.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class TextContent(
        val textColor: String?,
        val textSize: Int?,
        val lineHeight: Int?,
        val font: String?,
        val textValue: String?
)
