/*
 * Holds a read-only phoneNumber and code, both required and not nullable.
 */
package team.uptech.strimmerz.data.api.model.request

class ProfilePayload (
    val phoneNumber: String,
    val code: String
)
