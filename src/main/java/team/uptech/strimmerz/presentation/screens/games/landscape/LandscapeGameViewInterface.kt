/*
 * Contract the presenter renders into: one call carrying the full landscape props.
 */
package team.uptech.strimmerz.presentation.screens.games.landscape

import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface LandscapeGameViewInterface : BaseViewInterface {
    fun render(props: LandscapeGameProps)
}
