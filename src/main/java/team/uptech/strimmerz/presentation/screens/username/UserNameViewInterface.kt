/*
 * Contract the username presenter needs: a render target for props plus streams of typed text and
 * finish clicks.
 */
package team.uptech.strimmerz.presentation.screens.username

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface UserNameViewInterface : BaseViewInterface {
    fun render(props: UserNameProps)
    fun userNameChanges(): Observable<String>
    fun finishClicks(): Observable<Unit>
}
