/*
 * Pairs a nullable title text with a nullable color string.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class EditorialTitle(
    val text: String?,
    val color: String?
)
