/*
 * Holds an optional referral code string, where null means none.
 */
package team.uptech.strimmerz.presentation.screens.username

data class ReferralCodeVM(val value: String?)
