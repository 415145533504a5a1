/*
 * Immutable state the landscape view renders: the header props and whether the back-to-show button
 * may appear.
 */
package team.uptech.strimmerz.presentation.screens.games.landscape

import team.uptech.strimmerz.presentation.screens.games.metabar.DefaultGameHeaderProps

data class LandscapeGameProps(
    val header: DefaultGameHeaderProps,
    val backToShowEnabled: Boolean
) {
    companion object {
        /**
         * The button starts disabled; the presenter copies this value instead of building props
         * from scratch.
         */
        val DEFAULT = LandscapeGameProps(
            DefaultGameHeaderProps.DEFAULT,
            false
        )
    }
}
