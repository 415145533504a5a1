/*
 * The two read states an inbox message can hold, as used by InboxMessage.
 */
package team.uptech.strimmerz.domain.inbox.model

enum class InboxMessageStatus {
    READ, UNREAD
}
