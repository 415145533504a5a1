/*
 * Outcome of the start-up login check: either logged in with a token and user, or one of two
 * not-logged-in cases.
 */
package team.uptech.strimmerz.domain.app_start.model

import team.uptech.strimmerz.domain.user.model.User

sealed class LoginOnStartResult {
    data class LoggedIn(val token: String, val user: User) : LoginOnStartResult()
    object NotLoggedIn : LoginOnStartResult()
    object NotLoggedInFirstSession : LoginOnStartResult()

}
