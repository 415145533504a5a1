/*
 * Data class carrying one non-null advertising id string.
 */
package team.uptech.strimmerz.data.api.model.request

data class SplashContentRequestPayload(val advertisingId: String)
