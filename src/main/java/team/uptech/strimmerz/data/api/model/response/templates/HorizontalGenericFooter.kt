/*
 * Footer whose sides use LeftFooter and RightFooter, not the Horizontal-prefixed footer types.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalGenericFooter(
    val backgroundColor: String?,
    val left: LeftFooter?,
    val right: RightFooter?
)
