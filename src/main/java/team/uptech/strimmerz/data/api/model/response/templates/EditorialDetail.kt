/*
 * Holds an optional text and color for an editorial detail.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class EditorialDetail(
    val text: String?,
    val color: String?,
)
