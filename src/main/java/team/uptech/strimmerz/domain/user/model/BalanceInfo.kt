/*
 * Groups a user's balances with a cashout flag and returns the display value for each currency
 * type.
 */
package team.uptech.strimmerz.domain.user.model

data class BalanceInfo(
    val balances: List<Balance>,
    val canCashout: Boolean
) {
    fun cash(): String {
        // Only the first matching balance is used. A missing currency gives an empty string, not
        // null.
        val balance = balances.firstOrNull { it.currency.type == CurrencyType.CASH }
        return balance?.value ?: ""
    }

    fun ripkoins(): String {
        val balance = balances.firstOrNull { it.currency.type == CurrencyType.RIPKOINS }
        return balance?.value ?: ""
    }

    fun lifelines(): String {
        val balance = balances.firstOrNull { it.currency.type == CurrencyType.LIFELINES }
        return balance?.value ?: ""
    }

    fun pocketwatchPoints(): String {
        val balance = balances.firstOrNull { it.currency.type == CurrencyType.POCKETWATCH_POINTS }
        return balance?.value ?: ""
    }

    companion object {
        /**
         * EMPTY holds no balances, so every getter returns an empty string.
         */
        val EMPTY = BalanceInfo(listOf(), false)
    }
}
