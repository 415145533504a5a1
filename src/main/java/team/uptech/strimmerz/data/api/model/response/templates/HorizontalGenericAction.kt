/*
 * Holds the same four optional strings as HorizontalAction, as a separate type.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalGenericAction(
    val link: String?,
    val text: String?,
    val backgroundColor: String?,
    val color: String?
)
