/*
 * Names a currency type and an amount given as text.
 */
package team.uptech.strimmerz.domain.user.model

data class Reward(
    val currency: CurrencyType,
    val amount: String
)
