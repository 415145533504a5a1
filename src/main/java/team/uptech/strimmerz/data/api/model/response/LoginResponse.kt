/*
 * Carries a login result: a success flag defaulting to false, plus nullable token, server time and
 * profile fields such as username and avatar.
 */
package team.uptech.strimmerz.data.api.model.response

import java.util.Date

data class LoginResponse(
    var success: Boolean = false,
    val token: String?,
    val serverTime: Date?,
    val username: String?,
    val avatar: String?,
    val avatarFrame: String?,
    val referralCode: String?,
    val vendorId : String?
)
