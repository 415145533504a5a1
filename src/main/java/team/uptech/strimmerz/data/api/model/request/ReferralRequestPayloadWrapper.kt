/*
 * Data class wrapping a ReferralRequestPayload, so equality compares the wrapped payloads.
 */
package team.uptech.strimmerz.data.api.model.request

data class ReferralRequestPayloadWrapper(
        val payload: ReferralRequestPayload)
