/*
 * Styles for a text entry's default, active and submitted states, plus an optional link, font and
 * placeholder.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class TextEntryContent(
        val default: TextEntryContentDetail,
        val active: TextEntryContentDetail,
        val submitted: TextEntryContentDetail,
        val link: String?,
        val font: String?,
        val placeholder: String?
)
