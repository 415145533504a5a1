/*
 * Produces the EmojiChatMessagesSource by passing an EmojiChatGatewayInterface to
 * EmojisModule.provideEmojiMessagesSource. The gateway is pulled from its Provider inside get(),
 * not in the constructor, so constructing the factory never triggers gateway creation. The static
 * proxy does the same delegation with a gateway the caller already holds.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatGatewayInterface;
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessagesSource;

public final class EmojisModule_ProvideEmojiMessagesSourceFactory implements Factory<EmojiChatMessagesSource> {
  private final EmojisModule module;

  private final Provider<EmojiChatGatewayInterface> emojiChatGatewayProvider;

  public EmojisModule_ProvideEmojiMessagesSourceFactory(EmojisModule module, Provider<EmojiChatGatewayInterface> emojiChatGatewayProvider) {
    this.module = module;
    this.emojiChatGatewayProvider = emojiChatGatewayProvider;
  }

  @Override
  public EmojiChatMessagesSource get() {
    // A null result from the module is turned into a NullPointerException with this message rather
    // than being handed to the caller.
    return Preconditions.checkNotNull(module.provideEmojiMessagesSource(emojiChatGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmojisModule_ProvideEmojiMessagesSourceFactory create(EmojisModule module,
      Provider<EmojiChatGatewayInterface> emojiChatGatewayProvider) {
    return new EmojisModule_ProvideEmojiMessagesSourceFactory(module, emojiChatGatewayProvider);
  }

  public static EmojiChatMessagesSource proxyProvideEmojiMessagesSource(EmojisModule instance,
      EmojiChatGatewayInterface emojiChatGateway) {
    return Preconditions.checkNotNull(instance.provideEmojiMessagesSource(emojiChatGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
