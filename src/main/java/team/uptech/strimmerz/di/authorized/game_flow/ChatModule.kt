/*
 * Provides the chat presenter and the pieces behind it. One chat gateway over the socket
 * connection is held per authorized scope. The message source and the send use case share that
 * gateway, so incoming and outgoing messages go through the same instance.
 */
package team.uptech.strimmerz.di.authorized.game_flow

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.game.ChatGateway
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.game.chat.ChatGatewayInterface
import team.uptech.strimmerz.domain.game.chat.ChatMessagesSource
import team.uptech.strimmerz.domain.game.chat.SendChatMessageUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.screens.games.chat.ChatPresenter

@Module
class ChatModule {
    /**
     * Unscoped: each injection creates a new presenter over the scoped source and use case.
     */
    @Provides
    fun provideChatPresenter(
        chatMessagesSource: ChatMessagesSource,
        sendChatMessageUseCase: SendChatMessageUseCase,
        @Named("observe") observeScheduler: Scheduler
    ): ChatPresenter {
        return ChatPresenter(
            chatMessagesSource,
            sendChatMessageUseCase,
            observeScheduler
        )
    }

    /**
     * Uses named arguments, so the constructor's parameter order does not matter here.
     */
    @Provides
    @AuthorizedScope
    fun provideSendChatMessageUseCase(
            getUserUseCase: GetUserUseCase,
            chatGatewayInterface: ChatGatewayInterface
    ): SendChatMessageUseCase = SendChatMessageUseCase(
            chatGateway = chatGatewayInterface,
            getUserUseCase = getUserUseCase
    )

    @Provides
    @AuthorizedScope
    fun provideChatGateway(
        socketConnectionHolder: SocketConnectionHolder
    ): ChatGatewayInterface = ChatGateway(socketConnectionHolder)

    /**
     * The return type is inferred, so the binding is keyed on ChatMessagesSource itself.
     */
    @Provides
    @AuthorizedScope
    fun provideChatMessagesSource(
        chatGatewayInterface: ChatGatewayInterface
    ) = ChatMessagesSource(chatGatewayInterface)
}
