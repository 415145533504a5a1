/*
 * Forwards a message id to the gateway and returns its Single of details unchanged, adding
 * nothing.
 */
package team.uptech.strimmerz.domain.inbox

import io.reactivex.Single
import team.uptech.strimmerz.domain.inbox.model.InboxMessageDetails

class GetInboxMessageDetailsUseCase(private val inboxGateway: InboxGatewayInterface) {

    fun getInboxMessageDetails(id: String): Single<InboxMessageDetails> = inboxGateway.getMessageDetails(id)
}
