/*
 * Exposes the module's provideEmojiModuleInfo as a Dagger Factory that builds an EmojiModule from
 * the supplied InteractionBarContents.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule;

public final class GameLogicModule_ProvideEmojiModuleInfoFactory implements Factory<EmojiModule> {
  private final GameLogicModule module;

  private final Provider<InteractionBarContents> interactionBarContentsProvider;

  public GameLogicModule_ProvideEmojiModuleInfoFactory(GameLogicModule module,
      Provider<InteractionBarContents> interactionBarContentsProvider) {
    this.module = module;
    this.interactionBarContentsProvider = interactionBarContentsProvider;
  }

  @Override
  public EmojiModule get() {
    // Unlike the other factories here, this call has no null check. Whatever the module returns,
    // null included, goes straight to the injection site, so consumers must handle an absent emoji
    // module.
    return module.provideEmojiModuleInfo(interactionBarContentsProvider.get());
  }

  public static GameLogicModule_ProvideEmojiModuleInfoFactory create(GameLogicModule module,
      Provider<InteractionBarContents> interactionBarContentsProvider) {
    return new GameLogicModule_ProvideEmojiModuleInfoFactory(module, interactionBarContentsProvider);
  }
}
