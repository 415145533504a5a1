/*
 * Bundles the background, border and text styling for one text-entry state.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class TextEntryContentDetail(
        val background: BackgroundDetail,
        val border: BorderDetail,
        val text: TextDetail
)
