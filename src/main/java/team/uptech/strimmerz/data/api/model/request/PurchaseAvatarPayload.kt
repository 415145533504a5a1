/*
 * Holds the read-only avatarId string, which names the avatar to purchase.
 */
package team.uptech.strimmerz.data.api.model.request

class PurchaseAvatarPayload(
    val avatarId: String
)
