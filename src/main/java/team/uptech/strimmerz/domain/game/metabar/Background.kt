/*
 * Describes a background as a color string, an opacity value and an optional asset reference.
 */
package team.uptech.strimmerz.domain.game.metabar

data class Background(
    val color: String,
    val alpha: Float,
    val asset: String?,
) {
    companion object {
        /**
         * A shared instance with zero alpha and no asset; data-class equality lets callers detect
         * it with ==.
         */
        val TRANSPARENT_BACKGROUND = Background(
            color = "#ffffff",
            alpha = 0.0f,
            asset = null,
        )
    }
}
