/*
 * Holds an optional text and color for an editorial title.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class EditorialTitle(
    val text: String?,
    val color: String?,
)
