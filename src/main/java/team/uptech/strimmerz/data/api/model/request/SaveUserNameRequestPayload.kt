/*
 * Mutable holder pairing a username with an optional referral code that defaults to null.
 */
package team.uptech.strimmerz.data.api.model.request

class SaveUserNameRequestPayload(
    var username: String,
    var referralCode: String? = null
)
