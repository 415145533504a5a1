/*
 * Connects chat to the shared socket: it keeps only incoming frames whose JSON "type" is
 * "chatMessage" and reads their "payload" into a ChatMessageEvent with Gson. Outgoing messages go
 * through MessageMapper and Gson, then to the holder's sendMessage.
 */
package team.uptech.strimmerz.data.game

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.socket.model.outgoing.MessageMapper
import team.uptech.strimmerz.domain.game.chat.ChatGatewayInterface
import team.uptech.strimmerz.domain.game.chat.ChatMessageEvent
import team.uptech.strimmerz.domain.game.chat.SendChatMessage

class ChatGateway(private val socketConnectionHolder: SocketConnectionHolder)
	: ChatGatewayInterface {

	private val gson = Gson()

	override fun chatMessages(): Observable<ChatMessageEvent> {
		return socketConnectionHolder.socketMessages()
				.filter{
					// A frame that is not JSON, or has no string "type", is skipped.
					try {
						val jsonObject = JSONObject(it)
						(jsonObject.get("type") as String) == "chatMessage"
					} catch (e: Exception) {
						false
					}
				}
				.map {

					val payloadObject = JSONObject(it)
					// A missing "payload", or one that is not a JSON object, falls back to an
					// empty object, so Gson builds an event from "{}" and the stream does not
					// fail.
					val payloadJsonObject = if (payloadObject.has("payload")) {
						try {
							payloadObject.getJSONObject("payload")
						} catch (e: Exception) {
							JSONObject()
						}
					} else {
						JSONObject()
					}

					gson.fromJson(payloadJsonObject.toString(), ChatMessageEvent::class.java)
				}
	}

	override fun sendChatMessage(message: SendChatMessage): Completable {
		// fromAction maps and sends only when the Completable is subscribed, once for each
		// subscription, and any exception thrown becomes onError.
		return Completable.fromAction{
			val jsonBody = MessageMapper.toSendChatMessage(message)
			val messageString = gson.toJson(jsonBody)
			socketConnectionHolder.sendMessage(messageString)
		}
	}

}
