/*
 * Like HorizontalContent but without game, and its action is required, not nullable.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class HorizontalGenericContent(
    val asset: String?,
    val type: String,
    val link: String?,
    val action: HorizontalGenericAction,
    val footer: HorizontalGenericFooter?
)
