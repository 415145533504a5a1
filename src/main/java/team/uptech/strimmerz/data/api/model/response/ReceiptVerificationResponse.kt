/*
 * Pairs a success flag with an integer status for receipt verification.
 */
package team.uptech.strimmerz.data.api.model.response

data class ReceiptVerificationResponse(
    val success: Boolean,
    val status: Int
)
