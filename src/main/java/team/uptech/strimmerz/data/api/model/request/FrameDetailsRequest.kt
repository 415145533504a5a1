/*
 * Wraps a FrameDetailsPayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class FrameDetailsRequest(
    val payload: FrameDetailsPayload
)
