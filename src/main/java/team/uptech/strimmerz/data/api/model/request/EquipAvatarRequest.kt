/*
 * Wraps an EquipAvatarPayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class EquipAvatarRequest(
    val payload: EquipAvatarPayload
)
