/*
 * Passes the gateway's incoming emoji message stream to callers as is, with no filtering or
 * mapping.
 */
package team.uptech.strimmerz.domain.game.emoji_chat

import io.reactivex.Observable

class EmojiChatMessagesSource(private val emojiChatGateway: EmojiChatGatewayInterface) {
    fun emojiChatMessages(): Observable<EmojiChatMessageEvent> {
        return emojiChatGateway.emojiMessages()
    }
}
