/*
 * Turns raw socket messages into typed in-app notifications. The constructor subscribes to the
 * socket message stream once. Each message whose top-level type is "notification" has its payload
 * deserialised by Gson into a General or Lifeline notification, which is pushed to the subject
 * that notificationEvents exposes.
 */
package team.uptech.strimmerz.data

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.domain.in_app_notifications.InAppNotificationGatewayInterface
import team.uptech.strimmerz.domain.model.InAppNotification
import team.uptech.strimmerz.utils.logError

class InAppNotificationsGateway(private val gson: Gson,
                                socketConnectionHolder: SocketConnectionHolder) :
    InAppNotificationGatewayInterface {


    /**
     * A PublishSubject replays nothing, so subscribers see only the notifications emitted after
     * they subscribe.
     */
    private val notificationsSubject = PublishSubject.create<InAppNotification>()

    init {
        socketConnectionHolder.socketMessages().subscribe({ message ->
            try {
                val json = JSONObject(message)
                if (json.get("type") == "notification") {
                    // A missing payload becomes an empty object; get("type") then throws on it,
                    // and the catch below logs the error.
                    val payload = if (json.has("payload")) json.get("payload") as JSONObject else JSONObject()
                    val notification = payload.toString()
                    val type = payload.get("type")

                    // Payload types other than the two known constants yield null, so nothing is
                    // emitted for them.
                    when (type) {
                        TYPE_GENERAL -> {
                            gson.fromJson(notification, InAppNotification.General::class.java)
                        }
                        TYPE_LIFELINE -> {
                            gson.fromJson(notification, InAppNotification.Lifeline::class.java)
                        }
                        else -> null

                    }?.let { notification ->
                        notificationsSubject.onNext(notification)
                    }
                }
            } catch (e: Exception) {
                logError(this, e)
            }
        })
    }

    override fun notificationEvents(): Observable<InAppNotification> {
        return notificationsSubject
    }


}
