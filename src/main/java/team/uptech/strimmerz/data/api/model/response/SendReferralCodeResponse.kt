/*
 * Carries a success flag plus a message string that may be null.
 */
package team.uptech.strimmerz.data.api.model.response

class SendReferralCodeResponse(
        val success: Boolean,
        val msg: String?
)
