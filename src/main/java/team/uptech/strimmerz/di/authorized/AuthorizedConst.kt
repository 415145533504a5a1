/*
 * Holds the qualifier strings used with @Named across the authorized graph. Each value must equal,
 * character for character, the string in every annotation that provides or requests that binding.
 */
package team.uptech.strimmerz.di.authorized

object AuthorizedConst {
    const val CLIENT_WITH_TOKEN = "clientWithToken"
    const val CLIENT_WITHOUT_TOKEN = "clientWithoutToken"
    const val AUTHORIZED_USER = "authorizedUser"
    const val GAME_USER = "gameUser"
    const val TOKEN = "token"
    const val NO_GAME_CALLBACK = "noGameCallback"
    const val UNAUTHORIZED_CALLBACK = "unauthorizedCallback"
    const val JOIN_GAME_CALLBACK = "joinGameCallback"
    const val BILLING_DEEPLINK_EVENTS = "billingDeeplinkEvents"
    const val INBOX_UNREAD_COUNT_EVENTS = "inboxUnreadCountEvents"
}
