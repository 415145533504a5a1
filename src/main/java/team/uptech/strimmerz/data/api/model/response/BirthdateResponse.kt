/*
 * Holds a birthdate and an optional reward. The "value" text must fit the date format of the Gson
 * instance.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

class BirthdateResponse(
        @SerializedName("value") val value: Date?,
        @SerializedName("reward") val reward: RewardResponse?
)
