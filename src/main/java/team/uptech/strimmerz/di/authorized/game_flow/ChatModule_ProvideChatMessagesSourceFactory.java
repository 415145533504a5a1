/*
 * Turns a ChatGatewayInterface into a ChatMessagesSource through ChatModule. Its input type is
 * what ChatModule_ProvideChatGatewayFactory yields, and its output type is what
 * ChatModule_ProvideChatPresenterFactory asks for. Both get() and the static proxy throw on a null
 * result.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.chat.ChatGatewayInterface;
import team.uptech.strimmerz.domain.game.chat.ChatMessagesSource;

public final class ChatModule_ProvideChatMessagesSourceFactory implements Factory<ChatMessagesSource> {
  private final ChatModule module;

  private final Provider<ChatGatewayInterface> chatGatewayInterfaceProvider;

  public ChatModule_ProvideChatMessagesSourceFactory(ChatModule module,
      Provider<ChatGatewayInterface> chatGatewayInterfaceProvider) {
    this.module = module;
    this.chatGatewayInterfaceProvider = chatGatewayInterfaceProvider;
  }

  @Override
  public ChatMessagesSource get() {
    // The gateway is fetched from its provider before the module method is entered, so an
    // exception there leaves the module untouched.
    return Preconditions.checkNotNull(module.provideChatMessagesSource(chatGatewayInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChatModule_ProvideChatMessagesSourceFactory create(ChatModule module,
      Provider<ChatGatewayInterface> chatGatewayInterfaceProvider) {
    return new ChatModule_ProvideChatMessagesSourceFactory(module, chatGatewayInterfaceProvider);
  }

  /**
   * Direct path for a caller that already holds a gateway instance.
   */
  public static ChatMessagesSource proxyProvideChatMessagesSource(ChatModule instance,
      ChatGatewayInterface chatGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideChatMessagesSource(chatGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
