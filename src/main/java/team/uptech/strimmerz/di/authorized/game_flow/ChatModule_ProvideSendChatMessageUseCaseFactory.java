/*
 * Builds SendChatMessageUseCase through ChatModule from a GetUserUseCase and a
 * ChatGatewayInterface. It ties the user side of the graph to the chat gateway, and its result
 * type is what ChatModule_ProvideChatPresenterFactory requests. Both build paths throw on a null
 * result.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.chat.ChatGatewayInterface;
import team.uptech.strimmerz.domain.game.chat.SendChatMessageUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;

public final class ChatModule_ProvideSendChatMessageUseCaseFactory implements Factory<SendChatMessageUseCase> {
  private final ChatModule module;

  /**
   * Queried first in get(), before the gateway, because it is the module method's first parameter.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<ChatGatewayInterface> chatGatewayInterfaceProvider;

  public ChatModule_ProvideSendChatMessageUseCaseFactory(ChatModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<ChatGatewayInterface> chatGatewayInterfaceProvider) {
    this.module = module;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.chatGatewayInterfaceProvider = chatGatewayInterfaceProvider;
  }

  @Override
  public SendChatMessageUseCase get() {
    // The user use case and the gateway are taken fresh from their providers on each call, so
    // whether presenters share them depends on those providers.
    return Preconditions.checkNotNull(module.provideSendChatMessageUseCase(getUserUseCaseProvider.get(), chatGatewayInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChatModule_ProvideSendChatMessageUseCaseFactory create(ChatModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<ChatGatewayInterface> chatGatewayInterfaceProvider) {
    return new ChatModule_ProvideSendChatMessageUseCaseFactory(module, getUserUseCaseProvider, chatGatewayInterfaceProvider);
  }

  /**
   * For callers holding both instances already; no provider is touched.
   */
  public static SendChatMessageUseCase proxyProvideSendChatMessageUseCase(ChatModule instance,
      GetUserUseCase getUserUseCase, ChatGatewayInterface chatGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideSendChatMessageUseCase(getUserUseCase, chatGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
