/*
 * Data class pairing a list of balances with a cash-out flag.
 */
package team.uptech.strimmerz.data.socket.model.incoming

data class UpdateWalletBalanceMessage(
    val balances: List<BalanceMessage>,
    val canCashOut: Boolean
)
