/*
 * Profile data; every field but avatarFrame is var and can change later.
 */
package team.uptech.strimmerz.data.api.model.response

import java.util.Date

/**
 * The first four arguments are required; the rest default to null, and gamesPlayed defaults to 0.
 */
data class UserResponse(
        var username: String?,
        var avatar: String?,
        val avatarFrame: String?,
        var referralCode: String?,
        var balance: String? = null,
        var lives: String? = null,
        var uid: String? = null,
        var joined: Date? = null,
        var totalWinnings: String? = null,
        var gamesPlayed: Int = 0,
        var ripkoins: String? = null
)
