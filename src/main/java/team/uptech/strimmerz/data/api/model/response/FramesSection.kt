/*
 * A titled group of frames, where header is the section title and content its ordered Frame list.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class FramesSection(
        @SerializedName("header") val header: String,
        @SerializedName("content") val content: List<Frame>
)
