/*
 * Gives callers the stored list of supported currencies by delegating to
 * SupportedCurrenciesStorage.
 */
package team.uptech.strimmerz.domain.wallet

import team.uptech.strimmerz.data.SupportedCurrenciesStorage
import team.uptech.strimmerz.domain.user.model.CurrencyType

class GetSupportedCurrenciesUseCase(private val supportedCurrenciesStorage: SupportedCurrenciesStorage) {

    /**
     * Returns the storage result as is, including null.
     */
    fun getSupportedCurrencies(): List<CurrencyType>? {
        return supportedCurrenciesStorage.getSupportedCurrencies()
    }
}
