/*
 * Data class, so compared by value, of optional color, alpha and asset.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class Background(
    val color: String?,
    val alpha: Float?,
    val asset: String?
)
