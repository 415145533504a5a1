/*
 * Exposes the module's provideGameNavigationDeeplinkExecutor as a Dagger Factory. The module
 * method takes no arguments, so the factory holds only the module and needs no providers.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.presentation.deeplink.InGameNavigationDeeplinkExecutor;

public final class GameDeeplinkModule_ProvideGameNavigationDeeplinkExecutorFactory implements Factory<InGameNavigationDeeplinkExecutor> {
  private final GameDeeplinkModule module;

  public GameDeeplinkModule_ProvideGameNavigationDeeplinkExecutorFactory(GameDeeplinkModule module) {
    this.module = module;
  }

  @Override
  public InGameNavigationDeeplinkExecutor get() {
    // This class keeps no instance between calls, so two get calls return whatever two separate
    // module calls return.
    return Preconditions.checkNotNull(module.provideGameNavigationDeeplinkExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameDeeplinkModule_ProvideGameNavigationDeeplinkExecutorFactory create(
      GameDeeplinkModule module) {
    return new GameDeeplinkModule_ProvideGameNavigationDeeplinkExecutorFactory(module);
  }

  public static InGameNavigationDeeplinkExecutor proxyProvideGameNavigationDeeplinkExecutor(
      GameDeeplinkModule instance) {
    return Preconditions.checkNotNull(instance.provideGameNavigationDeeplinkExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
