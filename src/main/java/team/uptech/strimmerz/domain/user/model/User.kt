/*
 * Holds a player's profile and game counters, with lives, ripkoins and total winnings defaulting
 * to the string "0".
 */
package team.uptech.strimmerz.domain.user.model

import java.util.Date

/**
 * As a data class, equality and copy cover all fourteen properties, including the mutable vars.
 */
data class User(
    var name: String,
    var avatarLink: String?,
    var avatarUpdatedAt: Long? = null,
    var avatarFrame: String?,
    var referralCode: String?,
    val id: String?,
    val balance: String? = null,
    val lives: String = "0",
    val ripkoins: String = "0",
    val joined: Date? = null,
    val totalWinnings: String = "0",
    val gamesPlayed: Int = 0,
    var genderData: GenderData? = null,
    var birthdate: BirthdateData? = null
)
