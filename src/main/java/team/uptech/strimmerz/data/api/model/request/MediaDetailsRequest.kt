/*
 * Wraps a MediaDetailsPayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class MediaDetailsRequest(
    val payload: MediaDetailsPayload
)
