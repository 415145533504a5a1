/*
 * Supplies a SendEmojiChatMessageUseCase, built by EmojisModule.provideSendEmojiChatMessageUseCase
 * from the same gateway type that the emoji messages source receives. The factory holds only the
 * module and the gateway Provider; get() resolves the gateway and delegates, while the static
 * proxy does the delegation with a gateway the caller already has.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatGatewayInterface;
import team.uptech.strimmerz.domain.game.emoji_chat.SendEmojiChatMessageUseCase;

public final class EmojisModule_ProvideSendEmojiChatMessageUseCaseFactory implements Factory<SendEmojiChatMessageUseCase> {
  private final EmojisModule module;

  private final Provider<EmojiChatGatewayInterface> emojiChatGatewayProvider;

  public EmojisModule_ProvideSendEmojiChatMessageUseCaseFactory(EmojisModule module, Provider<EmojiChatGatewayInterface> emojiChatGatewayProvider) {
    this.module = module;
    this.emojiChatGatewayProvider = emojiChatGatewayProvider;
  }

  @Override
  public SendEmojiChatMessageUseCase get() {
    // The gateway Provider is queried on every call, so the use case gets whatever gateway
    // instance that Provider hands out at that moment.
    return Preconditions.checkNotNull(module.provideSendEmojiChatMessageUseCase(emojiChatGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmojisModule_ProvideSendEmojiChatMessageUseCaseFactory create(EmojisModule module,
      Provider<EmojiChatGatewayInterface> emojiChatGatewayProvider) {
    return new EmojisModule_ProvideSendEmojiChatMessageUseCaseFactory(module, emojiChatGatewayProvider);
  }

  public static SendEmojiChatMessageUseCase proxyProvideSendEmojiChatMessageUseCase(
      EmojisModule instance, EmojiChatGatewayInterface emojiChatGateway) {
    // Same rule as get(): a null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSendEmojiChatMessageUseCase(emojiChatGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
