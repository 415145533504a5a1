/*
 * Wraps a PurchaseAvatarPayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class PurchaseAvatarRequest(
    val payload: PurchaseAvatarPayload
)
