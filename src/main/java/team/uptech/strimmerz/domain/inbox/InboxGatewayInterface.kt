/*
 * Contract the inbox use cases depend on: message list, details by id and unread count, each
 * delivered as an RxJava Single.
 */
package team.uptech.strimmerz.domain.inbox

import io.reactivex.Single
import team.uptech.strimmerz.domain.inbox.model.InboxMessage
import team.uptech.strimmerz.domain.inbox.model.InboxMessageDetails

interface InboxGatewayInterface {

    fun getAllInboxMessages(): Single<List<InboxMessage>>
    fun getMessageDetails(id:String): Single<InboxMessageDetails>
    fun getInboxUnread(): Single<Int>
}
