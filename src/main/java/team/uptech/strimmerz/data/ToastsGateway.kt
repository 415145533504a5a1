/*
 * Turns raw socket messages into toast events and republishes them to subscribers. Each message is
 * paired with the latest server time difference before mapping, and messages the mapper rejects
 * are dropped.
 */
package team.uptech.strimmerz.data

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.socket.model.incoming.ToastMessage
import team.uptech.strimmerz.data.toast.ToastsMapper
import team.uptech.strimmerz.domain.toast.ToastsGatewayInterface

class ToastsGateway(
    socketConnectionHolder: SocketConnectionHolder,
    serverTimeDifference: Observable<Long>
) : ToastsGatewayInterface {

    private val toastMessages = PublishSubject.create<ToastMessage>()

    init {
        socketConnectionHolder
            .socketMessages()
            .withLatestFrom(serverTimeDifference, BiFunction<String, Long, Pair<String, Long>> { t1, t2 -> Pair(t1, t2) })
            .subscribe { event ->
                ToastsMapper.mapToToast(event.first, event.second)?.let {
                    toastMessages.onNext(it)
                }
            }
    }


    override fun getToastEvents(): Observable<ToastMessage> {
        return toastMessages

    }
}
