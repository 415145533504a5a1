/*
 * Holds a mutable vendorId, a phoneNumber and an integer build, none of which may be null.
 */
package team.uptech.strimmerz.data.api.model.request

class RegisterRequestPayload(
    var vendorId: String,
    var phoneNumber: String,
    var build: Int
)
