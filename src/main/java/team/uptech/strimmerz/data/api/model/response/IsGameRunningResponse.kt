/*
 * Reports request success and whether a game is in progress, read from the key "isGameInProgress".
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class IsGameRunningResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("isGameInProgress") val isGameInProgress: Boolean
)
