/*
 * Result of a login call: the success flag, JWT and user id are required, while the profile
 * fields, server time and referral code default to null.
 */
package team.uptech.strimmerz.domain.auth.model

import java.util.Date

class LoginResultInfo(val success: Boolean, val jwtToken: String
                      , val userId: String, val username: String? = null, val avatar: String? = null
                      , val avatarFrame: String? = null, val serverTime: Date? = null, val referralCode :String? = null)
