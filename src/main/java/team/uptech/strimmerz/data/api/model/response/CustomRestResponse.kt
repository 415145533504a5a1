/*
 * A generic reply with a success flag, an optional error text and an optional refresh flag.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * refresh is a nullable Boolean, so a missing key leaves it null rather than false.
 */
class CustomRestResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("error") val error: String?,
        @SerializedName("refresh") val refresh: Boolean?
)
