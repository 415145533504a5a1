/*
 * Immutable inbox list entry with identity, read state, sender, subject, preview text and an
 * optional thumbnail.
 */
package team.uptech.strimmerz.domain.inbox.model

data class InboxMessage(
    val id: String,
    val status: InboxMessageStatus,
    val sentInfo: String,
    val sender: String,
    val subject: String,
    val contentPreview: String,
    val thumbnail: String?
)
