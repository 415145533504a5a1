/*
 * Balance data class; only currencyType is required, and equality compares all fields.
 */
package team.uptech.strimmerz.data.socket.model.incoming

data class BalanceMessage(
    val displayCurrencyAmount: String?,
    val currencyType: Int,
    val currencyImage: String?,
    val currencyAmount: Float?
)
