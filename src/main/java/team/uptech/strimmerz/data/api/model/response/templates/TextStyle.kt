/*
 * Pairs a numeric text size with a color string.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class TextStyle(
        val size: Int,
        val color: String
)
