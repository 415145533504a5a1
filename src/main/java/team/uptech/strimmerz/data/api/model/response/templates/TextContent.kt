/*
 * Text with its display style for a TextTemplate. The font may be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class TextContent(
        val color: String,
        val size: Int,
        val lineHeight: Int,
        val font: String?,
        val text: String
)
