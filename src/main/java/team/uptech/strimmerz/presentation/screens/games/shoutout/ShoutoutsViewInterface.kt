/*
 * View contract for the shoutouts screen; the presenter calls showShoutout once for each mapped
 * event.
 */
package team.uptech.strimmerz.presentation.screens.games.shoutout

import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.games.model.ShoutoutVM

interface ShoutoutsViewInterface : BaseViewInterface {

    fun showShoutout(shoutout: ShoutoutVM)
}
