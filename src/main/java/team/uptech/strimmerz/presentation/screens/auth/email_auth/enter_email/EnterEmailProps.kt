/*
 * Immutable state of the enter-email screen; the presenter renders a fresh copy after each change.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email

data class EnterEmailProps(
        val nextEnabled: Boolean,
        val email: String,
        val displayError: Boolean,
        val authed: Boolean
) {
    companion object {
        val DEFAULT = EnterEmailProps(false, "", false, false)
    }
}
