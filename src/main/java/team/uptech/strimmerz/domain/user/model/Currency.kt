/*
 * Pairs a currency type with an optional image string.
 */
package team.uptech.strimmerz.domain.user.model

data class Currency(
    val type: CurrencyType,
    val image: String?
)
