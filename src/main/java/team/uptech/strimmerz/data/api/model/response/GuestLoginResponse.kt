/*
 * Holds the result of a guest login: a success flag, a session token, the server time, and the
 * user's name, avatar, avatar frame, referral code and vendor id.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * success is a var that defaults to false when built in Kotlin without that argument. serverTime
 * is parsed with the Gson date format.
 */
class GuestLoginResponse(
    @SerializedName("success") var success: Boolean = false,
    @SerializedName("token") val token: String?,
    @SerializedName("serverTime") val serverTime: Date?,
    @SerializedName("username") val username: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("avatarFrame") val avatarFrame: String?,
    @SerializedName("referralCode") val referralCode: String?,
    @SerializedName("vendorId") val vendorId: String?
)
