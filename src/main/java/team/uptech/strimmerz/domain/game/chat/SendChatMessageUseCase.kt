/*
 * Loads the saved user and builds a SendChatMessage from the user's name, the user's avatar link
 * and the given text. The returned Completable finishes when the gateway send finishes.
 */
package team.uptech.strimmerz.domain.game.chat

import io.reactivex.Completable
import io.reactivex.Maybe

import team.uptech.strimmerz.domain.user.GetUserUseCase

class SendChatMessageUseCase(
    private val chatGateway: ChatGatewayInterface,
    private val getUserUseCase: GetUserUseCase
) {
    fun sendMessage(message: String): Completable {
        // When no user is saved, the empty result becomes an IllegalStateException, so the
        // Completable fails instead of completing without sending.
        return getUserUseCase.getUser()
            .switchIfEmpty(Maybe.error(IllegalStateException("No user saved to send chat message from")))
            .flatMapCompletable {
            chatGateway.sendChatMessage(
                SendChatMessage(
                    username = it.name,
                    avatar = it.avatarLink,
                    message = message
                )
            )
        }
    }

}
