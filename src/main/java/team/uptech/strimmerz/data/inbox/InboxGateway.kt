/*
 * Adapts the inbox API to the domain gateway. Each method calls one InboxAPI endpoint and checks
 * the response's success flag. It then either emits domain data built by InboxMapper or fails the
 * Single with a plain Exception. Every call subscribes on the io scheduler, so network work leaves
 * the calling thread and callers choose where to observe.
 */
package team.uptech.strimmerz.data.inbox

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.InboxAPI
import team.uptech.strimmerz.data.api.model.request.InboxMessageDetailsPayload
import team.uptech.strimmerz.data.api.model.request.InboxMessageDetailsRequest
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface
import team.uptech.strimmerz.domain.inbox.model.InboxMessage
import team.uptech.strimmerz.domain.inbox.model.InboxMessageDetails

class InboxGateway constructor(
    private val inboxAPI: InboxAPI
) : InboxGatewayInterface {

    /**
     * Messages are mapped one by one in their original order, and an empty list on success yields
     * an empty list rather than an error.
     */
    override fun getAllInboxMessages(): Single<List<InboxMessage>> {
        return inboxAPI.getAllInboxMessages()
            .flatMap {
                // Only a response reporting failure is turned into an error here; errors raised by
                // inboxAPI itself skip flatMap and reach subscribers unchanged.
                if (it.success) {
                    Single.just(
                        it.messages.map { message ->
                            InboxMapper.toInboxMessage(message)
                        }
                    )
                } else {
                    Single.error(Exception("Failed to fetch all inbox messages"))
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getMessageDetails(id: String): Single<InboxMessageDetails> {
        return inboxAPI.getInboxMessageDetails(
            InboxMessageDetailsRequest(
                InboxMessageDetailsPayload(id)
            )
        )
            .flatMap {
                if (it.success) {
                    Single.just(
                        InboxMapper.toInboxMessageDetails(it.message)
                    )
                } else {
                    // The response body is dropped on failure, so callers only see this fixed
                    // message.
                    Single.error(Exception("Could not fetch inbox message details"))
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getInboxUnread(): Single<Int> {
        return inboxAPI.checkInboxUnread()
            .flatMap {
                if (it.success) {
                    // A missing unread count on a successful response is reported as 0 rather than
                    // as an error.
                    Single.just(
                        it.unread ?: 0
                    )
                } else {
                    Single.error(Exception("Couldn't check inbox unreads"))
                }
            }
            .subscribeOn(Schedulers.io())
    }

}
