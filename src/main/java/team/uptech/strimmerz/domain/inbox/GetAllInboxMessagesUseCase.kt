/*
 * Passes the request for all inbox messages straight to the gateway, adding no processing.
 */
package team.uptech.strimmerz.domain.inbox

import io.reactivex.Single
import team.uptech.strimmerz.domain.inbox.model.InboxMessage

class GetAllInboxMessagesUseCase(private val inboxGateway: InboxGatewayInterface) {

    fun getAllInboxMessages(): Single<List<InboxMessage>> = inboxGateway.getAllInboxMessages()
}
