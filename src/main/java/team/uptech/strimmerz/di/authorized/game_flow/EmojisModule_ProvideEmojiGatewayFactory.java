/*
 * Provides the EmojiChatGatewayInterface by passing a SocketConnectionHolder from its provider to
 * EmojisModule.provideEmojiGateway, and rejects a null result. It takes the same socket holder
 * type as the chat and custom modal gateway factories, so all three gateways are built over that
 * holder type.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatGatewayInterface;

public final class EmojisModule_ProvideEmojiGatewayFactory implements Factory<EmojiChatGatewayInterface> {
  private final EmojisModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  public EmojisModule_ProvideEmojiGatewayFactory(EmojisModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
  }

  @Override
  public EmojiChatGatewayInterface get() {
    // Each call asks the provider for a holder and the module for a gateway; no instance is kept
    // here between calls.
    return Preconditions.checkNotNull(module.provideEmojiGateway(socketConnectionHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmojisModule_ProvideEmojiGatewayFactory create(EmojisModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    return new EmojisModule_ProvideEmojiGatewayFactory(module, socketConnectionHolderProvider);
  }

  /**
   * Builds the gateway from a holder the caller already has, with the same null check as get().
   */
  public static EmojiChatGatewayInterface proxyProvideEmojiGateway(EmojisModule instance,
      SocketConnectionHolder socketConnectionHolder) {
    return Preconditions.checkNotNull(instance.provideEmojiGateway(socketConnectionHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
