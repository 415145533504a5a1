/*
 * Declares the emoji chat gateway: a stream of incoming messages and a send call reported as a
 * Completable.
 */
package team.uptech.strimmerz.domain.game.emoji_chat

import io.reactivex.Completable
import io.reactivex.Observable

interface EmojiChatGatewayInterface {
    fun emojiMessages(): Observable<EmojiChatMessageEvent>
    fun sendEmojiMessage(message: SendEmojiChatMessage): Completable
}
