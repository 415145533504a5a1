/*
 * Cashout view contract: it emits submit taps and email text, and receives CashoutProps snapshots
 * to render or a request to close.
 */
package team.uptech.strimmerz.presentation.screens.cashout

import io.reactivex.Observable
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface CashoutViewInterface : BaseViewInterface {
    fun submitClicks(): Observable<Unit>
    fun emailChanges(): Observable<String>

    fun render(props: CashoutProps)
    fun close()
}
