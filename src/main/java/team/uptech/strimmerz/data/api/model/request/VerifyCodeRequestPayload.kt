/*
 * Mutable holder for vendor id, phone number, code and advertising id, where only swrveUserId may
 * be null.
 */
package team.uptech.strimmerz.data.api.model.request

class VerifyCodeRequestPayload(
    var vendorId : String,
    var phoneNumber : String,
    var code : String,
    var swrveUserId: String?,
    var advertisingId: String)
