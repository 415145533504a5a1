/*
 * Nullable login fields, where isComplete decides whether a usable phone pair or email pair is
 * present.
 */
package team.uptech.strimmerz.domain.auth.model

data class UserCredentials(val phoneNumber: String? = null, val phoneVerificationCode: String? = null,
                           val email: String? = null, val emailVerificationCode: String? = null,
                           val jwt: String? = null,
                           val vendorId: String? = null) {
    /**
     * The phone pair is checked first; if that fails, both email fields must be non-blank.
     * Example: phone "1" with a blank code and email "a" with code "9" gives true. jwt and
     * vendorId never matter.
     */
    fun isComplete(): Boolean {
        if (phoneNumber.isNullOrBlank().not() && phoneVerificationCode.isNullOrBlank().not())
            return true
        if (email.isNullOrBlank())
            return false
        if (emailVerificationCode.isNullOrBlank())
            return false
        return true
    }
}
