/*
 * Describes the message returned after a deep link runs: its id, name, title, description, group,
 * image, pwp text, a ripkoins count, and creation and update times.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field is nullable, so any key missing from the JSON leaves its field null. The two Date
 * fields depend on the date format of the Gson instance.
 */
class DeeplinkExecutionMessage (
        @SerializedName("createdAt") val createdAt: Date?,
        @SerializedName("description") val description: String?,
        @SerializedName("group") val group: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("pwp") val pwp: String?,
        @SerializedName("ripkoins") val ripkoins: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("updatedAt") val updatedAt: Date?
)
