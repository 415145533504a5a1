/*
 * Footer with a required background color and optional title and detail parts.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class EditorialFooter(
    val backgroundColor: String,
    val title: EditorialTitle?,
    val detail: EditorialDetail?
)
