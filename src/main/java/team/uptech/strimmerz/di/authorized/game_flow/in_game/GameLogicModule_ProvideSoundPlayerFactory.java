/*
 * Supplies SoundPlayerInterface to Dagger by passing an Android Context and the GameFlow to
 * GameLogicModule.provideSoundPlayer. get() fetches both from providers each time and rejects a
 * null result. create and the proxy method offer the same construction statically.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;

public final class GameLogicModule_ProvideSoundPlayerFactory implements Factory<SoundPlayerInterface> {
  private final GameLogicModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GameFlow> gameFlowProvider;

  public GameLogicModule_ProvideSoundPlayerFactory(GameLogicModule module,
      Provider<Context> contextProvider, Provider<GameFlow> gameFlowProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gameFlowProvider = gameFlowProvider;
  }

  @Override
  public SoundPlayerInterface get() {
    // The context is fetched before the game flow, so a failing context provider means the game
    // flow is never asked. A null player throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideSoundPlayer(contextProvider.get(), gameFlowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideSoundPlayerFactory create(GameLogicModule module,
      Provider<Context> contextProvider, Provider<GameFlow> gameFlowProvider) {
    return new GameLogicModule_ProvideSoundPlayerFactory(module, contextProvider, gameFlowProvider);
  }

  public static SoundPlayerInterface proxyProvideSoundPlayer(GameLogicModule instance,
      Context context, GameFlow gameFlow) {
    return Preconditions.checkNotNull(instance.provideSoundPlayer(context, gameFlow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
