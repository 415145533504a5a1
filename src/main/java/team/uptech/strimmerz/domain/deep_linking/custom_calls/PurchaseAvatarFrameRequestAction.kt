/*
 * Action to purchase the avatar frame whose id comes from the link.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

data class PurchaseAvatarFrameRequestAction(val avatarFrameId: String) : NetworkCallAction
