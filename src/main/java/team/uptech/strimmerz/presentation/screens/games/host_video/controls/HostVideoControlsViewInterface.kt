/*
 * Contract the presenter drives: render takes props, and the other members expose menu, item,
 * toggle and hide input as Observables, plus the current orientation.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls

import io.reactivex.Observable

import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface HostVideoControlsViewInterface : BaseViewInterface {
    fun render(props: VideoControlsProps)
    fun menuItemClicks(): Observable<MenuItem>
    fun toggleVisibilityClicks(): Observable<Unit>
    fun menuClicks(): Observable<Unit>
    fun currentOrientation(): Orientation
    fun hideClicks(): Observable<Unit>
}
