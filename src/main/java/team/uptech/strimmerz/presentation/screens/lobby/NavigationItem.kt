/*
 * Enumerates six lobby navigation targets, from inbox through cashout.
 */
package team.uptech.strimmerz.presentation.screens.lobby

enum class NavigationItem {
    INBOX,
    STORE,
    SHARE,
    REFERRAL,
    USERNAME,
    CASHOUT
}
