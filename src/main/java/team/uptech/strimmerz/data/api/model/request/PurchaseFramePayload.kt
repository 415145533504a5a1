/*
 * Holds the read-only frameId string, which names the frame to purchase.
 */
package team.uptech.strimmerz.data.api.model.request

class PurchaseFramePayload(
    val frameId: String
)
