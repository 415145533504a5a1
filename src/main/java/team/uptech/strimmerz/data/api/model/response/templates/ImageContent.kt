/*
 * Data class with a required asset string and an optional aspect ratio.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class ImageContent(
    val asset: String,
    val aspectRatio: Float?
)
