/*
 * Gives the full details of one frame: its name, asset, title, description and status, plus unlock
 * info held in the nested UnlockFrameDetails.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is declared non-null, so each key is expected in the reply.
 */
class FrameDetailsResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("name") val name: String,
        @SerializedName("asset") val asset: String,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("status") val status: String,
        @SerializedName("unlock") val unlock: UnlockFrameDetails) {

    /**
     * Holds the asset and text that describe how the frame is unlocked, read from the "unlock"
     * object.
     */
    class UnlockFrameDetails(
            @SerializedName("asset") val asset: String,
            @SerializedName("text") val text: String
    )
}
