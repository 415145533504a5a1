/*
 * Data class wrapping a SplashContentRequestPayload, giving value-based equality and copy.
 */
package team.uptech.strimmerz.data.api.model.request

data class SplashContentRequest(val payload: SplashContentRequestPayload)
