/*
 * Carries a user's profile fields, most of them nullable strings, including balance, lives,
 * winnings and ripkoins.
 */
package team.uptech.strimmerz.data.api.model.response

import java.util.Date

/**
 * gamesPlayed defaults to zero and several fields default to null when omitted, but sections and
 * canCashOut must always be supplied.
 */
class ProfileDataResponse(
  var username : String?,
  var avatar : String?,
  val avatarFrame: String?,
  var referralCode: String?,
  var balance: String? = null,
  var lives: String? = null,
  var uid: String? = null,
  var joined: Date? = null,
  var totalWinnings: String? = null,
  var gamesPlayed: Int = 0,
  var ripkoins: String? = null,
  val birthdate: BirthdateResponse?,
  val gender: GenderResponse?,
  val sections: List<ProfileSection>,
  val canCashOut: Boolean
  )
