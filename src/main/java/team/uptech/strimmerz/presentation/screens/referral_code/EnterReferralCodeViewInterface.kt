/*
 * Contract between the referral-code presenter and its screen: the view exposes click and text
 * streams, and the presenter answers with full props renders or close.
 */
package team.uptech.strimmerz.presentation.screens.referral_code

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface EnterReferralCodeViewInterface : BaseViewInterface {

    fun render(props: EnterReferralCodeProps)

    fun submitReferralCodeClicks(): Observable<Unit>

    fun referralCodeChanges(): Observable<String>

    fun close()

    data class EnterReferralCodeProps(
        val referralCode: String,
        val submitEnabled: Boolean,
        val error: String?
    ) {
        companion object {
            /**
             * Starting state: empty code, submit disabled, no error.
             */
            val DEFAULT = EnterReferralCodeProps("", false, null)
        }
    }
}
