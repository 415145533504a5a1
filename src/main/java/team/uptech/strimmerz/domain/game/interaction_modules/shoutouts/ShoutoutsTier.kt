/*
 * Holds one shoutout tier's name, price, currency and colours. As a data class, it compares every
 * field, which ShoutoutsModule's list equality relies on.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.shoutouts

import team.uptech.strimmerz.domain.user.model.CurrencyType

data class ShoutoutsTier(
    val name: String,
    val displayCurrencyAmount: String,
    val currencyAmount: Float,
    val currencyType: CurrencyType,
    val currencyImage: String?,
    val color: String,
    val fontColor: String,
    val fgLayer: String?
)
