/*
 * Full data for one message, with complete content in place of a preview and no read status.
 */
package team.uptech.strimmerz.domain.inbox.model

data class InboxMessageDetails(
    val id: String,
    val sentInfo: String,
    val sender: String,
    val subject: String,
    val content: String,
    val thumbnail: String?
)
