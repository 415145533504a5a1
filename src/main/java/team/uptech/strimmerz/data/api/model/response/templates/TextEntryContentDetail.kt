/*
 * Background, border and text color styling for one state of a text entry.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class TextEntryContentDetail(
         val background: BackgroundDetail,
         val border: BorderDetail,
         val text: TextDetail
)
