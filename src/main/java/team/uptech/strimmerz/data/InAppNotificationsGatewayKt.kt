/*
 * Declares the payload type strings that InAppNotificationsGateway matches.
 */
@file:JvmName("InAppNotificationsGatewayKt")

package team.uptech.strimmerz.data

val TYPE_GENERAL = "general"

val TYPE_LIFELINE = "lifeline"
