/*
 * Declares what the home screen's view must do, which is close itself and show a share dialog, on
 * top of the base view and back-navigation contracts.
 */
package team.uptech.strimmerz.presentation.screens.home

import team.uptech.strimmerz.domain.user.model.ShareModel
import team.uptech.strimmerz.domain.user.model.ShareToType
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface HomeViewInterface : BaseViewInterface
, BackNavigationHandlingView {

    fun closeItself()
    fun showShareDialog(shareModel: ShareModel, shareToType: ShareToType)

}
