/*
 * Converts each domain in-app notification variant to its matching presentation class by copying
 * the fields across. Since the when has no else branch, it must cover every domain variant.
 */
package team.uptech.strimmerz.presentation.notifications

import team.uptech.strimmerz.domain.model.InAppNotification as InAppNotificationModel

object NotificationMapper {

    fun toNotification(notification: InAppNotificationModel) : InAppNotification {
        return when (notification) {
            is InAppNotificationModel.General -> {
                InAppNotification.General(notification.title, notification.message, notification.asset, notification.link, notification.format)
            }
            is InAppNotificationModel.Lifeline -> {
                InAppNotification.Lifeline(notification.title, notification.message, notification.asset, notification.format)
            }
        }
    }
}
