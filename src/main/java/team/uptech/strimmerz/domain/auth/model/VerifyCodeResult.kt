/*
 * Outcome of code verification: success carries the token, the user and whether a username exists,
 * and failure carries an optional message.
 */
package team.uptech.strimmerz.domain.auth.model

import team.uptech.strimmerz.domain.user.model.User

sealed class VerifyCodeResult {
    data class Success(val hasUsername: Boolean, val token: String, val user: User) : VerifyCodeResult()
    data class Failed(val errorMessage: String?) : VerifyCodeResult()
}
