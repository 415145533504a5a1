/*
 * Reports only whether a cash-out request succeeded, through the JSON "success" key.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class CashoutResponse(
    @SerializedName("success") val success: Boolean
)
