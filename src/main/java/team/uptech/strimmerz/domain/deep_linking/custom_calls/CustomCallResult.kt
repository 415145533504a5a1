/*
 * Two flags reported by a custom call: success and refresh.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

data class CustomCallResult(val success : Boolean, val refresh : Boolean)
