/*
 * Holds the current gender value, an optional reward and the selectable options. Every field is
 * nullable.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class GenderResponse(
    @SerializedName("value") val value: String?,
    @SerializedName("reward") val reward: RewardResponse?,
    @SerializedName("options") val options: List<String>?
)
