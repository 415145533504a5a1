/*
 * Holds button display data; text and both colors are required, other fields may be null.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class ActionButtonContent(
    val icon: String?,
    val link: String?,
    val text: String,
    val subtitle: String?,
    val backgroundImage: String?,
    val color: String,
    val backgroundColor: String
)
