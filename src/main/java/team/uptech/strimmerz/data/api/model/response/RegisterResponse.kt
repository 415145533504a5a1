/*
 * Holds a registration result: a mutable success flag and an optional message string.
 */
package team.uptech.strimmerz.data.api.model.response

data class RegisterResponse(
    var success: Boolean,
    var msg: String?
)
