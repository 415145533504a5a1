/*
 * Holds the read-only avatarId string, which is the avatar to equip.
 */
package team.uptech.strimmerz.data.api.model.request

class EquipAvatarPayload(
    val avatarId: String
)
