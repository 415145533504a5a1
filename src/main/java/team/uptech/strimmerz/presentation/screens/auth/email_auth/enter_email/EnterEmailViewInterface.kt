/*
 * What the presenter needs from the screen: two input streams it subscribes to on attach, plus
 * callbacks for navigation and rendering.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface EnterEmailViewInterface : BaseViewInterface {
    fun emailChanges(): Observable<String>
    fun nextButtonClicks(): Observable<Unit>

    fun openVerifyEmail()
    fun render(props: EnterEmailProps)
}
