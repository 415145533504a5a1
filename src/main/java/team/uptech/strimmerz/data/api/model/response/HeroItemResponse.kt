/*
 * Describes one hero item: an asset, a link, a duration kept as text, and optional action and
 * detail asset-link pairs.
 */
package team.uptech.strimmerz.data.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * action and detail are vars, so they can be replaced after parsing. Every field may be null.
 */
class HeroItemResponse(
        @SerializedName("asset") val asset: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("duration") val duration: String?,
        @SerializedName("action") var action: AssetLinkResponse?,
        @SerializedName("detail") var detail: AssetLinkResponse?
)
