/*
 * Holds one inbox list entry: the id and status are non-null, while the sender, subject, preview
 * and thumbnail may be missing.
 */
package team.uptech.strimmerz.data.api.model.response.inbox

class InboxMessageResponse(
    val id: String,
    val status: String,
    val sentInfo: String?,
    val sender: String?,
    val subject: String?,
    val contentPreview: String?,
    val thumbnail : String?
)
