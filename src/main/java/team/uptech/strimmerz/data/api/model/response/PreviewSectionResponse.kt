/*
 * Groups a labelled list of PreviewItemResponse entries into one preview section.
 */
package team.uptech.strimmerz.data.api.model.response

class PreviewSectionResponse (
    val label: String,
    val items: List<PreviewItemResponse>
)
