/*
 * Click throttle window, in milliseconds, used by the in-app notifications service.
 */
@file:JvmName("InAppNotificationsServiceKt")

package team.uptech.strimmerz.presentation.notifications

const val NOTIFICATION_CLICKS_THROTTLE = 1000L
