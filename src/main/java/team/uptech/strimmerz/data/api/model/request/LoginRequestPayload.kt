/*
 * Holds seven nullable, mutable login fields, so each caller sets only the values its login uses
 * and leaves the rest null.
 */
package team.uptech.strimmerz.data.api.model.request

class LoginRequestPayload(
    var vendorId: String?,
    var phoneNumber: String?,
    var phoneCode: String?,
    var swrveUserId: String?,
    var email: String?,
    var emailCode: String?,
    var advertisingId: String?

)
