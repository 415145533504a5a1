/*
 * Wraps a PurchaseFramePayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class PurchaseFrameRequest(
    val payload: PurchaseFramePayload
)
