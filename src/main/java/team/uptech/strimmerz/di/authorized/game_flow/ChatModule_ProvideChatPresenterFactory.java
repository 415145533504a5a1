/*
 * Assembles the ChatPresenter through ChatModule from the ChatMessagesSource, the
 * SendChatMessageUseCase and an observe Scheduler. The first two types match the outputs of the
 * messages source and send use case factories in this package, which places the presenter at the
 * top of the chat chain. Each get() resolves the three providers and calls the module afresh.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.chat.ChatMessagesSource;
import team.uptech.strimmerz.domain.game.chat.SendChatMessageUseCase;
import team.uptech.strimmerz.presentation.screens.games.chat.ChatPresenter;

public final class ChatModule_ProvideChatPresenterFactory implements Factory<ChatPresenter> {
  private final ChatModule module;

  private final Provider<ChatMessagesSource> chatMessagesSourceProvider;

  private final Provider<SendChatMessageUseCase> sendChatMessageUseCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ChatModule_ProvideChatPresenterFactory(ChatModule module,
      Provider<ChatMessagesSource> chatMessagesSourceProvider,
      Provider<SendChatMessageUseCase> sendChatMessageUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.chatMessagesSourceProvider = chatMessagesSourceProvider;
    this.sendChatMessageUseCaseProvider = sendChatMessageUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ChatPresenter get() {
    // Arguments are resolved left to right: source, then use case, then scheduler. When the use
    // case provider is the send use case factory, it in turn pulls a GetUserUseCase and a gateway,
    // so building one presenter can reach down the whole chat chain.
    return Preconditions.checkNotNull(module.provideChatPresenter(chatMessagesSourceProvider.get(), sendChatMessageUseCaseProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChatModule_ProvideChatPresenterFactory create(ChatModule module,
      Provider<ChatMessagesSource> chatMessagesSourceProvider,
      Provider<SendChatMessageUseCase> sendChatMessageUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ChatModule_ProvideChatPresenterFactory(module, chatMessagesSourceProvider, sendChatMessageUseCaseProvider, observeSchedulerProvider);
  }

  /**
   * The middle parameter holds a use case instance, not a provider, and is passed straight through
   * as the module's second argument.
   */
  public static ChatPresenter proxyProvideChatPresenter(ChatModule instance,
      ChatMessagesSource chatMessagesSource, SendChatMessageUseCase sendChatMessageUseCaseProvider,
      Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideChatPresenter(chatMessagesSource, sendChatMessageUseCaseProvider, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
