/*
 * Holds a phone code verification outcome: success flag, JWT and vendor id, plus optional profile
 * fields, server time and error message.
 */
package team.uptech.strimmerz.domain.auth.model

import java.util.Date

data class VerifyCodeResultInfo(
    val success: Boolean,
    val jwtToken: String,
    val vendorId: String,
    val username: String? = null,
    val avatarFrame: String? = null,
    val serverTime: Date? = null,
    val avatar: String? = null,
    val referralCode: String? = null,
    val errorMessage: String? = null
)
