/*
 * Right footer part with the same four optional strings as the left one.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalRightFooter(
    val color: String?,
    val icon: String?,
    val text: String?,
    val type: String?
)
