/*
 * Footer fields, all nullable, so any of them may be absent.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class LeftFooter(
    val color: String?,
    val icon: String?,
    val text:String?,
    val type:String?
)
