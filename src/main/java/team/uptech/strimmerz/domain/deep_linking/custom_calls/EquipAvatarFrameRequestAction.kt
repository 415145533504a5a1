/*
 * Action to equip the avatar frame whose id comes from the link.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

data class EquipAvatarFrameRequestAction(val avatarFrameId: String) : NetworkCallAction
