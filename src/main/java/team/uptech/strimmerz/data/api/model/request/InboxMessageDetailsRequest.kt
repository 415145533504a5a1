/*
 * Wraps an InboxMessageDetailsPayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class InboxMessageDetailsRequest(
    val payload: InboxMessageDetailsPayload
)
