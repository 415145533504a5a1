/*
 * Data class holding swrveUserId and advertisingId, both required and not nullable.
 */
package team.uptech.strimmerz.data.api.model.request

data class GuestLoginRequestPayload(
    val swrveUserId: String,
    val advertisingId: String)
