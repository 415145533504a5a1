/*
 * Wraps raw text in a SendEmojiChatMessage and returns the gateway's Completable directly, so
 * callers handle its completion and errors.
 */
package team.uptech.strimmerz.domain.game.emoji_chat

import io.reactivex.Completable

class SendEmojiChatMessageUseCase(private val emojiChatGateway: EmojiChatGatewayInterface) {
    fun sendEmojiMessage(message: String): Completable {
        return emojiChatGateway.sendEmojiMessage(SendEmojiChatMessage(message))
    }
}
