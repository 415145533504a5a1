/*
 * Wraps a success flag, the list of BalanceResponse entries, and whether cash-out is enabled.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "cashoutEnabled" is read into canCashOut.
 */
class BalancesResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("balances") val balances: List<BalanceResponse>,
    @SerializedName("cashoutEnabled") val canCashOut: Boolean
)
