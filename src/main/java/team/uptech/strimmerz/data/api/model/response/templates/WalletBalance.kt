/*
 * One wallet balance, in which every field except the integer currency type is nullable.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class WalletBalance(
	val currencyAmount : Float?,
	val currencyImage : String?,
	val currencyType : Int,
	val displayCurrencyAmount: String?
)
