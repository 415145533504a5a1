/*
 * Builds each outgoing socket message from domain actions or plain values, and checks whether a
 * raw incoming frame is a ping. Each builder puts a fixed type string into the envelope and copies
 * the action's fields into the matching payload. The object keeps no state, so its methods can be
 * called in any order. Plain, letter and word answer submissions share the userSubmittedAnswer
 * type and differ only in the shape of their payloads.
 */
package team.uptech.strimmerz.data.socket.model.outgoing

import org.json.JSONObject

import team.uptech.strimmerz.data.socket.model.incoming.PingEvent
import team.uptech.strimmerz.domain.game.flow.model.ExitShow
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitLetter
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitWord
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer

object MessageMapper {

    fun isPingEvent(message: String): Boolean {
        // Parses the whole frame with org.json. Malformed text or a missing type key throws
        // JSONException, and a non-string type throws ClassCastException, so the caller gets an
        // exception rather than false.
        return JSONObject(message).get("type") as String == "ping"
    }

    fun toAuthenticateMessage(token: String?, vendorId: String, versionCode: Int): AuthenticateMessage {
        return AuthenticateMessage("authenticate", AuthenticatePayload(token, vendorId, versionCode))
    }

    fun toSendChatMessage(action: team.uptech.strimmerz.domain.game.chat.SendChatMessage): SendChatMessage {
        return SendChatMessage("chatMessage",
                SendChatMessagePayload(action.username, action.message, action.avatar))
    }

    fun toSendEmojiChatMessage(action: team.uptech.strimmerz.domain.game.emoji_chat.SendEmojiChatMessage): SendEmojiChatMessage {
        return SendEmojiChatMessage("emojiChatMessage", SendEmojiChatMessagePayload(action.message))
    }

    /**
     * Both answerInt and answerString are passed through unchanged, and the integer lands in the
     * payload field named answer.
     */
    fun toSubmitAnswerMessage(action: SubmitAnswer, vendorId: String): SubmitAnswerMessage {
        return SubmitAnswerMessage("userSubmittedAnswer",
                SubmitAnswerPayload(action.gameId, action.questionId, vendorId, action.username, action.answerInt, action.answerString))
    }

    /**
     * Echoes the ping's id and timestamp unchanged into the reply.
     */
    fun toPongMessage(pingEvent: PingEvent): PongMessage {
        return PongMessage("pong", PongPayload(pingEvent.payload.id, pingEvent.payload.timestamp))
    }

    fun useLifelineMessage(): UseLifelineMessage {
        return UseLifelineMessage("useLifeline")
    }

    fun sendShoutoutMessage(message: String, tier: String): SendShoutoutMessage {
        return SendShoutoutMessage("submitShoutout", SendShoutoutMessage.SendShoutoutMessagePayload(message, tier))
    }

    fun joinGameMessage(gameId: String): JoinGameMessage {
        return JoinGameMessage("joinGame", JoinGamePayload(gameId))
    }

    fun toSubmitPTLetterMessage(action: PTSubmitLetter, vendorId: String): SubmitPTLetterMessage {
        return SubmitPTLetterMessage("userSubmittedAnswer", SubmitPTLetterPayload(action.gameId, action.questionId, action.username,
                PTLetterMessage(action.answer.letter), vendorId))
    }

    /**
     * The proofs map ends up in the PTWordMessage field named proof, and vendorId goes last here,
     * unlike its position in SubmitAnswerPayload.
     */
    fun toSubmitPTWordMessage(action: PTSubmitWord, vendorId: String): SubmitPTWordMessage {
        return SubmitPTWordMessage("userSubmittedAnswer", SubmitPTWordPayload(action.gameId, action.questionId, action.username,
                PTWordMessage(action.answer.word, action.answer.proofs), vendorId))
    }

    fun getGameShowStatusMessage(gameId: String): GetGameShowStatusMessage {
        return GetGameShowStatusMessage("getShowStatus", GetGameShowStatusPayload(gameId))
    }

    fun toExitShowMessage(action: ExitShow): ExitShowMessage {
        return ExitShowMessage("exitShow", ExitShowPayload(action.gameId))
    }
}
