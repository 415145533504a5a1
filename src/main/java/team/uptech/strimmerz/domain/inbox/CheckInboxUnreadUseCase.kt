/*
 * Refreshes the inbox unread count from the gateway and republishes it as a display string.
 */
package team.uptech.strimmerz.domain.inbox

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CheckInboxUnreadUseCase(private val inboxGateway: InboxGatewayInterface) {

    /**
     * Replays the latest value, initially empty, to each new subscriber.
     */
    private val unreadEvents: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    fun checkInboxUnreadCount(): Completable {
        return inboxGateway.getInboxUnread().doOnSuccess {
            // 0 becomes empty text; 7 becomes "7".
            unreadEvents.onNext(if(it == 0) "" else (it.toString()))
        }.ignoreElement()
    }

    fun inboxUnreadCountEvents(): Observable<String> = unreadEvents
}
