/*
 * Shared tag for billing log messages in this package.
 */
package team.uptech.strimmerz.presentation.in_app_purchases

internal const val BILLING_LOG_TAG = "BILLING"
