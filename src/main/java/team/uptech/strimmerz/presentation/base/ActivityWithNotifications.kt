/*
 * Contract for screens that show and hide in-app notifications, expose taps on them as an
 * Observable stream, and run navigation actions.
 */
package team.uptech.strimmerz.presentation.base

import io.reactivex.Observable
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.presentation.notifications.InAppNotification

interface ActivityWithNotifications : BaseViewInterface {
    fun notificationClicks(): Observable<InAppNotification>

    fun showInAppNotification(notification: InAppNotification)

    fun hideNotification()

    fun executeNavigationAction(navAction: NavigationAction)
}
