/*
 * Immutable snapshot of the verify-code screen state, with DEFAULT_INSTANCE as the starting
 * values.
 */
package team.uptech.strimmerz.presentation.screens.auth.verify_code

data class VerifyCodeProps(val verifyCodeEnabled: Boolean,
                           val phoneNumber: String,
                           val isAuthed: Boolean,
                           val verificationCode: String,
                           val keyboardHeight: Int) {
    companion object {
        /**
         * Starts with the button enabled, empty strings, not authed and zero keyboard height.
         */
        val DEFAULT_INSTANCE = VerifyCodeProps(true, "", false, "", 0)
    }
}
