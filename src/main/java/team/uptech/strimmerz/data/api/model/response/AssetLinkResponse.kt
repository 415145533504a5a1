/*
 * Pairs an asset with a link. Both are nullable, so either JSON key may be missing.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

class AssetLinkResponse(
    @SerializedName("asset") val asset: String?,
    @SerializedName("link") val link: String?
)
