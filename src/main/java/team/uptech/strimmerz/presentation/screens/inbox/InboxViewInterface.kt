/*
 * The contract the inbox presenter drives: it pushes whole state snapshots through render and
 * subscribes to three event streams on attach.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import io.reactivex.Observable

import team.uptech.strimmerz.domain.inbox.model.InboxMessage
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface InboxViewInterface : BaseViewInterface {
    fun render(props: InboxProps)

    fun messageClicks(): Observable<InboxMessage>

    fun closeMessageClicks(): Observable<Unit>

    fun refreshEvents(): Observable<Unit>
}
