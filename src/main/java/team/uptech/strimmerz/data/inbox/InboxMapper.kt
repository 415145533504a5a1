/*
 * Converts inbox API response objects into domain inbox models. It offers one stateless function
 * per response type and is called by the inbox gateway after a successful response.
 */
package team.uptech.strimmerz.data.inbox

import team.uptech.strimmerz.data.api.model.response.inbox.InboxMessageDetailsMessage
import team.uptech.strimmerz.data.api.model.response.inbox.InboxMessageResponse
import team.uptech.strimmerz.domain.inbox.model.InboxMessage
import team.uptech.strimmerz.domain.inbox.model.InboxMessageDetails
import team.uptech.strimmerz.domain.inbox.model.InboxMessageStatus

object InboxMapper {

    /**
     * Only the exact string "unread" maps to UNREAD; any other status, including null or different
     * casing, becomes READ.
     */
    fun toInboxMessage(it: InboxMessageResponse): InboxMessage {
        // Missing text fields become empty strings so callers never handle nulls; thumbnail stays
        // nullable.
        return InboxMessage(
            id = it.id,
            status = if (it.status == "unread")
                InboxMessageStatus.UNREAD
            else
                InboxMessageStatus.READ,
            sentInfo = it.sentInfo ?: "",
            sender = it.sender ?: "",
            subject = it.subject ?: "",
            contentPreview = it.contentPreview ?: "",
            thumbnail = it.thumbnail
        )
    }

    /**
     * Uses the same null-to-empty defaulting as toInboxMessage. Details carry full content instead
     * of a preview and have no status.
     */
    fun toInboxMessageDetails(it: InboxMessageDetailsMessage): InboxMessageDetails {
        return InboxMessageDetails(
            id = it.id,
            sentInfo = it.sentInfo ?: "",
            sender = it.sender ?: "",
            subject = it.subject ?: "",
            content = it.content ?: "",
            thumbnail = it.thumbnail
        )
    }

}
