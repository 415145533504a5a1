/*
 * Keeps the supported currency list in memory; it reads null until saved, and saving null clears
 * it again.
 */
package team.uptech.strimmerz.data

import team.uptech.strimmerz.domain.user.model.CurrencyType

class SupportedCurrenciesStorage {
        private var supportedCurrencies: List<CurrencyType>? = null

        fun saveSupportedCurrencies(currencies: List<CurrencyType>?) {
            supportedCurrencies = currencies
        }

        fun getSupportedCurrencies(): List<CurrencyType>? = supportedCurrencies
}
