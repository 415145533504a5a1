/*
 * Describes one currency balance: a type code, an image, a numeric amount and a ready-to-show
 * amount text.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The key "currencyDisplayAmount" maps to displayCurrencyAmount. Every field except currencyType
 * is nullable.
 */
class BalanceResponse(
    @SerializedName("currencyDisplayAmount") val displayCurrencyAmount: String?,
    @SerializedName("currencyType") val currencyType: Int,
    @SerializedName("currencyImage") val currencyImage: String?,
    @SerializedName("currencyAmount") val currencyAmount: Float?
)
