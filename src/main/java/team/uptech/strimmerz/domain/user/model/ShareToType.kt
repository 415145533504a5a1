/*
 * Lists the platforms a share can target and maps lowercase link strings onto them, with DEFAULT
 * catching anything unrecognised.
 */
package team.uptech.strimmerz.domain.user.model

/**
 * Target platform for sharing
 **/
enum class ShareToType {
    MESSENGER,
    FACEBOOK,
    TWITTER,
    SMS,
    EMAIL,
    DEFAULT;

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Twitter" returns DEFAULT.
         */
        fun fromLink(type: String): ShareToType {
            return when(type) {
                "messenger" -> MESSENGER
                "twitter" -> TWITTER
                "sms" -> SMS
                "email" -> EMAIL
                "facebook" -> FACEBOOK
                else -> DEFAULT
            }
        }
    }
}
