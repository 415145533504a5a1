/*
 * Data class pairing a non-null color string with an integer stroke.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class BorderDetail(
    val color: String,
    val stroke: Int
)
