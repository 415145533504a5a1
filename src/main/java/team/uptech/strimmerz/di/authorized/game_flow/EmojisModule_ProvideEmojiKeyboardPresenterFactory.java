/*
 * Builds an EmojiKeyboardPresenter by handing an EmojiModule and an EmojiKeyboardEventsHolder to
 * EmojisModule.provideEmojiKeyboardPresenter. Both inputs are kept as Providers and resolved only
 * when get() runs, the emoji module first and then the events holder, so neither is created until
 * a presenter is asked for. The static proxy takes inputs that are already built and applies the
 * same non-null rule.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEventsHolder;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardPresenter;

public final class EmojisModule_ProvideEmojiKeyboardPresenterFactory implements Factory<EmojiKeyboardPresenter> {
  private final EmojisModule module;

  private final Provider<EmojiModule> emojiModuleProvider;

  private final Provider<EmojiKeyboardEventsHolder> eventsHolderProvider;

  /**
   * The constructor only stores the two Providers and calls neither, so building this factory
   * creates none of the presenter's inputs.
   */
  public EmojisModule_ProvideEmojiKeyboardPresenterFactory(EmojisModule module, Provider<EmojiModule> emojiModuleProvider, Provider<EmojiKeyboardEventsHolder> eventsHolderProvider) {
    this.module = module;
    this.emojiModuleProvider = emojiModuleProvider;
    this.eventsHolderProvider = eventsHolderProvider;
  }

  @Override
  public EmojiKeyboardPresenter get() {
    // Each call resolves both Providers afresh and asks the module for a result, and a null result
    // throws NullPointerException with this message; whether the inputs are shared instances
    // depends on how the supplied Providers were built.
    return Preconditions.checkNotNull(module.provideEmojiKeyboardPresenter(emojiModuleProvider.get(), eventsHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmojisModule_ProvideEmojiKeyboardPresenterFactory create(EmojisModule module,
      Provider<EmojiModule> emojiModuleProvider, Provider<EmojiKeyboardEventsHolder> eventsHolderProvider) {
    return new EmojisModule_ProvideEmojiKeyboardPresenterFactory(module, emojiModuleProvider, eventsHolderProvider);
  }

  public static EmojiKeyboardPresenter proxyProvideEmojiKeyboardPresenter(EmojisModule instance,
      EmojiModule emojiModule, EmojiKeyboardEventsHolder eventsHolder) {
    return Preconditions.checkNotNull(instance.provideEmojiKeyboardPresenter(emojiModule, eventsHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
