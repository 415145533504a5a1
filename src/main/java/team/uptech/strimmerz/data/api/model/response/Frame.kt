/*
 * Describes one avatar frame. asset and link are non-null, name is optional, and the JSON key
 * "active" fills equipped.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class Frame (
        @SerializedName("asset") val asset: String,
        @SerializedName("link") val link: String,
        @SerializedName("name") val name: String?,
        @SerializedName("active") val equipped: Boolean?)
