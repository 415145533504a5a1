/*
 * Wallet content whose icon, text and balance list may each be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class WalletContent(
	val icon : String?,
	val text : String?,
	val balances : List<WalletBalance>?
)
