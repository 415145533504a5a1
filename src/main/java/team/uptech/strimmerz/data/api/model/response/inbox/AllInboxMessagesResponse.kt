/*
 * Wraps a success flag and the list of inbox message summaries returned with it.
 */
package team.uptech.strimmerz.data.api.model.response.inbox

class AllInboxMessagesResponse(
    val success: Boolean,
    val messages: List<InboxMessageResponse>
)
