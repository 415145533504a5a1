/*
 * Carries a receipt check's success flag and numeric status from the store gateway.
 */
package team.uptech.strimmerz.domain.store

class ReceiptVerificationResponse(
    val success: Boolean,
    val status: Int
) {
}
