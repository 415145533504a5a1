/*
 * Outcome of saving a user name: a success flag plus an optional message that is null by default.
 */
package team.uptech.strimmerz.domain.auth.model

class SaveUserNameResult(val success: Boolean, val msg: String? = null)
