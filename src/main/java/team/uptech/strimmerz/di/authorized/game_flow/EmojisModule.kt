/*
 * Builds the in-game emoji chat: a gateway over the socket connection, a send use case and a
 * message source on that gateway, and two presenters. Every binding here is held once per in-game
 * scope. As a result, the keyboard presenter and the chat presenter receive the same events holder
 * and share its emoji keyboard event stream.
 */
package team.uptech.strimmerz.di.authorized.game_flow

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.game.EmojiChatGateway
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatGatewayInterface
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessagesSource
import team.uptech.strimmerz.domain.game.emoji_chat.SendEmojiChatMessageUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEventsHolder
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardPresenter
import team.uptech.strimmerz.presentation.screens.games.interaction.emoji.EmojiChatPresenter

@Module
class EmojisModule {
    /**
     * The chat presenter gets both streams of the shared holder, the keyboard events and the
     * show-keyboard events, alongside the message source and the send use case.
     */
    @Provides
    @InGameScope
    fun provideEmojiChatPresenter(
            emojiChatMessagesSource: EmojiChatMessagesSource,
            sendEmojiChatMessageUseCase: SendEmojiChatMessageUseCase,
            @Named("observe") observeScheduler: Scheduler,
            eventsHolder: EmojiKeyboardEventsHolder
    ): EmojiChatPresenter {
        return EmojiChatPresenter(
                emojiChatMessagesSource,
                sendEmojiChatMessageUseCase,
                observeScheduler,
                eventsHolder.emojiKeyboardEvents,
                eventsHolder.showEmojiKeyboardEvents
        )
    }

    @Provides
    @InGameScope
    fun provideEmojiKeyboardEventsHolder(): EmojiKeyboardEventsHolder = EmojiKeyboardEventsHolder()

    /**
     * The emoji module may be null; in that case the keyboard starts with an empty emoji list and
     * an empty title instead of failing.
     */
    @Provides
    @InGameScope
    fun provideEmojiKeyboardPresenter(
            emojiModule: EmojiModule?,
            eventsHolder: EmojiKeyboardEventsHolder
    ): EmojiKeyboardPresenter {
        // Only the keyboard events stream is handed over, the same stream the chat presenter also
        // receives.
        return EmojiKeyboardPresenter(
                emojiModule?.emojis ?: emptyList(),
                emojiModule?.title ?: "",
                eventsHolder.emojiKeyboardEvents
        )
    }

    @Provides
    @InGameScope
    fun provideEmojiGateway(
            socketConnectionHolder: SocketConnectionHolder
    ): EmojiChatGatewayInterface = EmojiChatGateway(socketConnectionHolder)

    @Provides
    @InGameScope
    fun provideSendEmojiChatMessageUseCase(
            emojiChatGateway: EmojiChatGatewayInterface
    ): SendEmojiChatMessageUseCase = SendEmojiChatMessageUseCase(emojiChatGateway)

    @Provides
    @InGameScope
    fun provideEmojiMessagesSource(
            emojiChatGateway: EmojiChatGatewayInterface
    ) = EmojiChatMessagesSource(emojiChatGateway)
}
