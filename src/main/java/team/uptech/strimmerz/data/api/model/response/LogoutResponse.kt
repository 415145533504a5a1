/*
 * Holds a single mutable success flag for a logout result.
 */
package team.uptech.strimmerz.data.api.model.response

data class LogoutResponse(var success: Boolean)
