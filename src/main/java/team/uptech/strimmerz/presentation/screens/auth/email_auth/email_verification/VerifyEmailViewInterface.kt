/*
 * Declares what the email verification screen shows and which code-edit and click streams its
 * presenter listens to.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface VerifyEmailViewInterface : BaseViewInterface {
    fun emailCodeChanges(): Observable<String>
    fun displayEmail(email: String)
    fun nextButtonClicks(): Observable<Unit>
    fun openHome()
    fun setNextButtonEnabled(isEnabled: Boolean)
    fun showAuthed(authed: Boolean)
}
