/*
 * Text style with required color, size and line height; only font may be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ContentText(
    val color: String,
    val size: Int,
    val font: String?,
    val lineHeight: Int
)
