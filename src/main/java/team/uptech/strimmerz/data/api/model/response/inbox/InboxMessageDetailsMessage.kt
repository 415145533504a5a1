/*
 * Holds one full inbox message; only the id is non-null, so sender, subject, content and thumbnail
 * may be missing.
 */
package team.uptech.strimmerz.data.api.model.response.inbox

class InboxMessageDetailsMessage(
    val id : String,
    val sentInfo : String?,
    val sender: String?,
    val subject: String?,
    val content: String?,
    val thumbnail : String?
)
