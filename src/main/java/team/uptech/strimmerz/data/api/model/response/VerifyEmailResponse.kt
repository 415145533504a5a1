/*
 * Holds the reply to an email check; unlike the code reply, its token, vendor id and server time
 * are declared non-null.
 */
package team.uptech.strimmerz.data.api.model.response

import java.util.Date

data class VerifyEmailResponse(
    val success: Boolean,
    val token: String,
    val username: String,
    val avatar: String?,
    val avatarFrame: String?,
    val referralCode: String?,
    val vendorId: String,
    val serverTime: Date,
    val msg: String?
)
