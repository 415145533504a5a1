/*
 * Pairs an event label with its options. The JSON key "options" fills the field named data.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class EventResponse(@SerializedName("label") val label: String,
                    @SerializedName("options") val data: DataResponse)
