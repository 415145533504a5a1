/*
 * Data class, compared by value, wrapping one non-null color string.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class BackgroundDetail(
    val color: String
)
