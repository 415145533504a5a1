/*
 * Carries a verification result as a success flag and an integer status.
 */
package team.uptech.strimmerz.presentation.in_app_purchases.model

data class VerificationResponse(val success:Boolean, val status:Int)
