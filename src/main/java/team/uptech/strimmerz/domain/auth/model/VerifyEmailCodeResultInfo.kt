/*
 * Holds an email code verification outcome; unlike the phone variant, every field but success and
 * token is nullable and none has a default.
 */
package team.uptech.strimmerz.domain.auth.model

import java.util.Date

data class VerifyEmailCodeResultInfo(
    val success: Boolean,
    val token: String,
    val username: String?,
    val avatar: String?,
    val avatarFrame: String?,
    val referralCode: String?,
    val vendorId: String?,
    val serverTime: Date?,
    val errorMessage: String?
)
