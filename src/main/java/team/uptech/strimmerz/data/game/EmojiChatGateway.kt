/*
 * Connects emoji chat to the shared socket: frames whose JSON "type" is "emojiChatMessage" become
 * EmojiChatMessageEvent values. SendEmojiChatMessage values are turned to JSON and written to the
 * same SocketConnectionHolder.
 */
package team.uptech.strimmerz.data.game

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.socket.model.outgoing.MessageMapper
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatGatewayInterface
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessageEvent
import team.uptech.strimmerz.domain.game.emoji_chat.SendEmojiChatMessage

class EmojiChatGateway(private val socketConnectionHolder: SocketConnectionHolder)
: EmojiChatGatewayInterface {

	private val gson = Gson()

	override fun emojiMessages(): Observable<EmojiChatMessageEvent> {
		return socketConnectionHolder.socketMessages()
				.filter{
					// A frame that is not JSON, or has no string "type", is skipped.
					try {
						val jsonObject = JSONObject(it)
						(jsonObject.get("type") as String) == "emojiChatMessage"
					} catch (e: Exception) {
						false
					}
				}
				.map {

					// The frame is parsed a second time here, and this cannot throw, because the
					// filter above only passes frames that parsed.
					val payloadObject = JSONObject(it)
					// An absent or non-object "payload" becomes an empty object, so a frame like
					// {"type":"emojiChatMessage"} still yields an event, built by Gson from "{}".
					val payloadJsonObject = if (payloadObject.has("payload")) {
						try {
							payloadObject.getJSONObject("payload")
						} catch (e: Exception) {
							JSONObject()
						}
					} else {
						JSONObject()
					}

					gson.fromJson(payloadJsonObject.toString(), EmojiChatMessageEvent::class.java)
				}
	}

	override fun sendEmojiMessage(message: SendEmojiChatMessage): Completable {
		// Nothing is mapped or sent until subscription, each subscriber triggers its own send, and
		// thrown exceptions reach onError.
		return Completable.fromAction{
			val jsonBody = MessageMapper.toSendEmojiChatMessage(message)
			val messageString = gson.toJson(jsonBody)
			socketConnectionHolder.sendMessage(messageString)
		}
	}

}
