/*
 * Cashout screen state passed to render; DEFAULT_INSTANCE holds empty strings with submit disabled
 * and loading off.
 */
package team.uptech.strimmerz.presentation.screens.cashout

data class CashoutProps(
        val balance: String,
        val email: String,
        val submitEnabled: Boolean,
        val loading: Boolean
        ) {
    companion object {
        val DEFAULT_INSTANCE: CashoutProps = CashoutProps("", "", false, false)
    }
}
