/*
 * Turns "displayModal" socket messages into CustomModalSetup values for subscribers. Construction
 * subscribes at once to socketConnectionHolder.socketMessages(). Each message is read with
 * JSONObject, its payload is mapped by Gson to DisplayModalMessage, missing fields get defaults,
 * and the result is pushed to a PublishSubject that customModalEvents exposes. Messages of any
 * other type are ignored.
 */
package team.uptech.strimmerz.data.custom_modal

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.socket.model.incoming.DisplayModalMessage
import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface
import team.uptech.strimmerz.domain.custom_modal.CustomModalSetup
import team.uptech.strimmerz.domain.custom_modal.ModalButton
import team.uptech.strimmerz.utils.logError

class CustomModalGateway(private val socketConnectionHolder: SocketConnectionHolder) :
    CustomModalGatewayInterface {
    /**
     * A PublishSubject does not replay, so a modal that arrives before anyone subscribes is lost
     * to later subscribers.
     */
    private val customModalEvents: PublishSubject<CustomModalSetup> = PublishSubject.create()

    private val gson = Gson()

    init {
        // Non-JSON text, or a message without a string "type", throws here; the error goes to
        // logError and the message is skipped.
        socketConnectionHolder.socketMessages().subscribe({ message ->
            try {
                val jsonObject = JSONObject(message)
                val type = jsonObject.get("type") as String
                when (type) {
                    "displayModal" -> {
                        // A message without "payload" is parsed as an empty object rather than
                        // failing here.
                        val payload = if (jsonObject.has("payload")) {
                            // A payload that is not a JSON object throws ClassCastException, which
                            // is caught and logged below.
                            jsonObject.get("payload") as JSONObject
                        } else {
                            JSONObject()
                        }
                        val modalMessage = gson.fromJson(
                            payload.toString(),
                            DisplayModalMessage::class.java
                        )
                        // Defaults: header, description and detail text become "", their colors
                        // "#000000", and dismissable becomes true; image passes through unchanged.
                        customModalEvents.onNext(
                            CustomModalSetup(
                                image = modalMessage.image,
                                header = modalMessage.header ?: "",
                                headerColor = modalMessage.headerColor ?: "#000000",
                                description = modalMessage.description ?: "",
                                descriptionColor = modalMessage.descriptionColor ?: "#000000",
                                detail = modalMessage.detail ?: "",
                                detailColor = modalMessage.detailColor ?: "#000000",
                                buttons = modalMessage.buttons.map {
                                    // A button with no colors gets fill "#1E9B7F" and text
                                    // "#FFFFFF"; its link passes through unchanged.
                                    ModalButton(
                                        it.buttonColor ?: "#1E9B7F",
                                        it.textColor ?: "#FFFFFF",
                                        it.text ?: "",
                                        it.link
                                    )
                                },
                                dismissable = modalMessage.dismissable ?: true
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                logError(this, e)
            }
        }, { logError(this, it) })
    }

    /**
     * Callers get the subject itself, typed as Observable, so they see only modals emitted after
     * they subscribe.
     */
    override fun customModalEvents(): Observable<CustomModalSetup> {
        return customModalEvents
    }
}
