/*
 * Carries a success flag and an unread message count that is declared nullable.
 */
package team.uptech.strimmerz.data.api.model.response.inbox

class InboxUnreadResponse(
    val success: Boolean,
    val unread: Int?
)
