/*
 * Supplies an EmojiKeyboardEventsHolder by calling EmojisModule.provideEmojiKeyboardEventsHolder,
 * which takes no inputs, so the factory holds only the module. The instance get() and the static
 * proxy method make the same call and apply the same null check; the proxy serves callers that
 * already hold a module and need no factory.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEventsHolder;

public final class EmojisModule_ProvideEmojiKeyboardEventsHolderFactory implements Factory<EmojiKeyboardEventsHolder> {
  private final EmojisModule module;

  public EmojisModule_ProvideEmojiKeyboardEventsHolderFactory(EmojisModule module) {
    this.module = module;
  }

  @Override
  public EmojiKeyboardEventsHolder get() {
    // A null from the module becomes a NullPointerException carrying this message; nothing is
    // cached here, so every get() asks the module again.
    return Preconditions.checkNotNull(module.provideEmojiKeyboardEventsHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmojisModule_ProvideEmojiKeyboardEventsHolderFactory create(EmojisModule module) {
    return new EmojisModule_ProvideEmojiKeyboardEventsHolderFactory(module);
  }

  public static EmojiKeyboardEventsHolder proxyProvideEmojiKeyboardEventsHolder(
      EmojisModule instance) {
    return Preconditions.checkNotNull(instance.provideEmojiKeyboardEventsHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
