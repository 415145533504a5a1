/*
 * Contract for the home header view: it receives HomeHeaderProps through render, exposes icon taps
 * as a stream of navigation targets and can be told to open one.
 */
package team.uptech.strimmerz.presentation.screens.home.header

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.home.HomeNavigationTarget

interface HeaderViewInterface : BaseViewInterface {
    fun render(props: HomeHeaderProps)
    fun navigationClicks(): Observable<HomeNavigationTarget>
    fun openHomeNavigationTarget(homeNavigationTarget: HomeNavigationTarget)

    data class HomeHeaderProps(
        val username: String,
        val frame: String?,
        val avatar: String?,
        val avatarLastUpdatedAt: Long?,
        val hasUnreadInboxMessages: Boolean,
        val shouldRenderImages: Boolean
    ) {
        companion object {
            /**
             * Blank header with an empty name, no frame, avatar or timestamp, no unread badge, and
             * shouldRenderImages on.
             */
            val DEFAULT = HomeHeaderProps("", null, null, null, false, true)
        }
    }
}
