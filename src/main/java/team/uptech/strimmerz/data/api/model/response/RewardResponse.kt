/*
 * Holds a reward amount as a string alongside an integer currency code.
 */
package team.uptech.strimmerz.data.api.model.response

class RewardResponse(
    val currency: Int,
    val amount: String)
