/*
 * Wraps an IsGameRunningPayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class IsGameRunningRequest(
    val payload: IsGameRunningPayload
)
