/*
 * Declares chat transport: send a message as a Completable and observe incoming chat events.
 */
package team.uptech.strimmerz.domain.game.chat

import io.reactivex.Completable
import io.reactivex.Observable

interface ChatGatewayInterface {
    fun sendChatMessage(message: SendChatMessage): Completable
    fun chatMessages(): Observable<ChatMessageEvent>
}
