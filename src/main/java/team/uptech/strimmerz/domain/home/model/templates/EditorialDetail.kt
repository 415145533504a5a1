/*
 * Pairs a nullable detail text with a nullable color string.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class EditorialDetail(
    val text: String?,
    val color: String?
)
