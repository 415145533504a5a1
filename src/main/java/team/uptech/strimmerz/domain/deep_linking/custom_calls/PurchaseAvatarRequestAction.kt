/*
 * Action to purchase the avatar whose id comes from the link.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

data class PurchaseAvatarRequestAction(val avatarId: String) : NetworkCallAction
