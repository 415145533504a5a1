/*
 * Holds the inbox message list to render; the default instance starts with an empty list.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import team.uptech.strimmerz.domain.inbox.model.InboxMessage

data class AllInboxMessagesProps(
    val messages: List<InboxMessage>
) {
    companion object {
        val DEFAULT_INSTANCE = AllInboxMessagesProps(listOf())
    }
}
