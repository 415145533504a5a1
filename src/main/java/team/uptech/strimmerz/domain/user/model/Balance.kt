/*
 * Holds one currency balance as display text, a numeric amount and its currency.
 */
package team.uptech.strimmerz.domain.user.model

data class Balance(
    val value: String,
    val amount: Float,
    val currency: Currency
)
