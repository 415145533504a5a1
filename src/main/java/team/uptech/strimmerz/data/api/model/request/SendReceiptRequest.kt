/*
 * Nests a payload of vendor id, token and receipt strings inside a wrapper; both are data classes,
 * so equality compares their fields.
 */
package team.uptech.strimmerz.data.api.model.request

data class SendReceiptRequest(val payload: SendReceiptRequestPayload) {
    data class SendReceiptRequestPayload(val vendorId: String, val token: String, val receipt: String)
}
