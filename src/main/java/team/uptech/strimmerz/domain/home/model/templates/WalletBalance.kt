/*
 * One balance: optional amount, image and display text, plus a required integer currency type.
 */
package team.uptech.strimmerz.domain.home.model.templates

class WalletBalance(
    val currencyAmount: Float?,
    val currencyImage: String?,
    val currencyType: Int,
    val displayCurrencyAmount: String?
)
