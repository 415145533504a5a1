/*
 * Subscribes to the gateway's chat stream as soon as it is constructed and appends each received
 * message to a list. It also passes the gateway's live stream straight through to other
 * subscribers.
 */
package team.uptech.strimmerz.domain.game.chat

import io.reactivex.Observable

import team.uptech.strimmerz.utils.logError

class ChatMessagesSource(
        private val chatGateway: ChatGatewayInterface
) {
    private val allMessages = arrayListOf<ChatMessageEvent>()

    /**
     * An error from the stream is logged and ends the collection of messages.
     */
    init {
        chatGateway.chatMessages()
                .subscribe({
                    allMessages += it
                }, {
                    logError(it)
                })
    }
    fun chatMessages(): Observable<ChatMessageEvent> = chatGateway.chatMessages()
    /**
     * Returns the collecting list itself, so it keeps growing after this call returns.
     */
    fun allPreviousMessages(): List<ChatMessageEvent> = allMessages
}
