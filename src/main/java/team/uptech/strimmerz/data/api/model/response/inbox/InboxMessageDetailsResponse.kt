/*
 * Pairs a success flag with the single full message of a details reply.
 */
package team.uptech.strimmerz.data.api.model.response.inbox

class InboxMessageDetailsResponse(
    val success: Boolean,
    val message: InboxMessageDetailsMessage
)
