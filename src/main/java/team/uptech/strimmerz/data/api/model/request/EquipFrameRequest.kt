/*
 * Wraps an EquipFramePayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class EquipFrameRequest(
    val payload: EquipFramePayload
)
