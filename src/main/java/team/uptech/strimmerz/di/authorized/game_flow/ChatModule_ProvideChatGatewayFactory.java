/*
 * Provides the ChatGatewayInterface by handing a SocketConnectionHolder from its provider to
 * ChatModule.provideChatGateway. It has the same shape as the custom modal and emoji gateway
 * factories: one module, one socket holder dependency, and a null check on the result.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.game.chat.ChatGatewayInterface;

public final class ChatModule_ProvideChatGatewayFactory implements Factory<ChatGatewayInterface> {
  private final ChatModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  public ChatModule_ProvideChatGatewayFactory(ChatModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
  }

  @Override
  public ChatGatewayInterface get() {
    // A null from the module becomes a NullPointerException carrying this message, rather than
    // being handed on to consumers of ChatGatewayInterface such as the messages source and send
    // use case factories.
    return Preconditions.checkNotNull(module.provideChatGateway(socketConnectionHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChatModule_ProvideChatGatewayFactory create(ChatModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    return new ChatModule_ProvideChatGatewayFactory(module, socketConnectionHolderProvider);
  }

  /**
   * Builds the gateway from a holder the caller supplies directly, bypassing any provider.
   */
  public static ChatGatewayInterface proxyProvideChatGateway(ChatModule instance,
      SocketConnectionHolder socketConnectionHolder) {
    return Preconditions.checkNotNull(instance.provideChatGateway(socketConnectionHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
