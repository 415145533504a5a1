/*
 * Holds the reply to a code check: a success flag that defaults to false, a session token, server
 * time and profile fields.
 */
package team.uptech.strimmerz.data.api.model.response

import java.util.Date

data class VerifyCodeResponse(
    var success: Boolean = false,
    val token: String?,
    val serverTime: Date?,
    val username: String,
    val avatar: String?,
    val avatarFrame: String?,
    val referralCode: String?,
    val vendorId: String?,
    val msg: String?
)
