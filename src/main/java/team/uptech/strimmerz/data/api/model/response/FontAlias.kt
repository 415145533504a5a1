/*
 * Pairs a font name with an asset. There are no annotations, so any JSON keys must match font and
 * asset.
 */
package team.uptech.strimmerz.data.api.model.response

class FontAlias(
    val font: String,
    val asset: String
)
