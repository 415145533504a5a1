/*
 * Data class holding one referralCode, so two instances with equal codes are equal.
 */
package team.uptech.strimmerz.data.api.model.request

data class ReferralRequestPayload(
        val referralCode: String)
