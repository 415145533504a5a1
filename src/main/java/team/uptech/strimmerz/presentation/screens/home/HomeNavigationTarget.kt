/*
 * Maps each home navigation destination to the Android resource id it navigates to.
 */
package team.uptech.strimmerz.presentation.screens.home

import team.uptech.strimmerz.R

enum class HomeNavigationTarget(val targetId: Int) {

    SETTINGS(R.id.settingsFragment),
    INBOX(R.id.inboxFragment),
    SCHEDULE(R.id.scheduleFragment)
}
