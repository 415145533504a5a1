/*
 * Data class wrapping a GuestLoginRequestPayload, so equality compares the wrapped payloads.
 */
package team.uptech.strimmerz.data.api.model.request

data class GuestLoginRequest(val payload: GuestLoginRequestPayload)
