/*
 * Merges toasts from the gateway with lifeline toasts raised locally into one hot stream, tagging
 * each message with its type.
 */
package team.uptech.strimmerz.domain.toast

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.data.socket.model.incoming.ToastType

class ToastEventsUseCase(toastsGateway: ToastsGatewayInterface) {

    private val toastMessages = PublishSubject.create<Pair<ToastMessage, ToastType>>()

    /**
     * Subscribes as soon as the object is built. A gateway error terminates the subject, so later
     * lifeline toasts are not delivered.
     */
    init {
        toastsGateway.getToastEvents()
            .subscribe(
                { message -> toastMessages.onNext(message to ToastType.TEXT) },
                { e -> toastMessages.onError(e)}
            )
    }

    fun showLifelineToast(toast: ToastMessage) {
        toastMessages.onNext(toast to ToastType.LIFELINE)
    }

    fun toastMessages(): Observable<Pair<ToastMessage, ToastType>> {
        return toastMessages
    }

}
