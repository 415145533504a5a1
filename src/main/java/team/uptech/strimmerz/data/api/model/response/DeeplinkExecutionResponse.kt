/*
 * Wraps the result of running a deep link: success and refresh flags plus an optional
 * DeeplinkExecutionMessage.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class DeeplinkExecutionResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("refresh") val refresh: Boolean,
        @SerializedName("msg") val msg: DeeplinkExecutionMessage?
)
