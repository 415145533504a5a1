/*
 * Immutable snapshot the username screen renders: the typed name, whether finish is enabled, and
 * an optional error.
 */
package team.uptech.strimmerz.presentation.screens.username

data class UserNameProps(val username: String,
                         val finishBtnEnabled: Boolean,
                         val error: UsernameError?) {

    class UsernameError(val message: String?)

    companion object {
        val DEFAULT_INSTANCE = UserNameProps("", false, null)
    }
}
