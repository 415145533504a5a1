/*
 * Carries the avatar, the frame marked active, and all frames grouped into titled FramesSection
 * lists.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "active" fills currentFrame. The declared names differ from the keys.
 */
class AvatarFramesResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("active") val currentFrame: Frame,
        @SerializedName("sections") val sections: List<FramesSection>
)
