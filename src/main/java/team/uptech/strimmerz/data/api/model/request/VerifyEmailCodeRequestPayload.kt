/*
 * Mutable holder for a code and email where swrveUserId and advertisingId are nullable, unlike
 * VerifyCodeRequestPayload's non-null advertisingId.
 */
package team.uptech.strimmerz.data.api.model.request

class VerifyEmailCodeRequestPayload(
    var code : String,
    var email : String,
    var swrveUserId: String?,
    var advertisingId: String?)
