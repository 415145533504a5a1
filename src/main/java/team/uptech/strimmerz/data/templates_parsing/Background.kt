/*
 * Color and alpha may be null; MetaBarMapper substitutes defaults for both.
 */
package team.uptech.strimmerz.data.templates_parsing

data class Background(
        val color: String?,
        val alpha: Float?,
        val asset: String?
)
