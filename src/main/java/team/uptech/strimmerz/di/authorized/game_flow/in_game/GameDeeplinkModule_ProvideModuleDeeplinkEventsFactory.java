/*
 * Supplies an RxJava Observable of ModuleType values by passing an in-game navigation deeplink
 * executor to the module's provideModuleDeeplinkEvents. The executor parameter has the type that
 * the game-navigation executor factory in this package returns, so the component can feed one into
 * the other.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.deeplink.InGameNavigationDeeplinkExecutor;
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType;

public final class GameDeeplinkModule_ProvideModuleDeeplinkEventsFactory implements Factory<Observable<ModuleType>> {
  private final GameDeeplinkModule module;

  private final Provider<InGameNavigationDeeplinkExecutor> navDeeplinkExecutorProvider;

  public GameDeeplinkModule_ProvideModuleDeeplinkEventsFactory(GameDeeplinkModule module,
      Provider<InGameNavigationDeeplinkExecutor> navDeeplinkExecutorProvider) {
    this.module = module;
    this.navDeeplinkExecutorProvider = navDeeplinkExecutorProvider;
  }

  @Override
  public Observable<ModuleType> get() {
    // Each get fetches an executor and asks the module for a stream again. Separate get calls
    // yield separate Observable objects unless the module returns the same one. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModuleDeeplinkEvents(navDeeplinkExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameDeeplinkModule_ProvideModuleDeeplinkEventsFactory create(
      GameDeeplinkModule module,
      Provider<InGameNavigationDeeplinkExecutor> navDeeplinkExecutorProvider) {
    return new GameDeeplinkModule_ProvideModuleDeeplinkEventsFactory(module, navDeeplinkExecutorProvider);
  }

  /**
   * This static variant takes an executor already in hand.
   */
  public static Observable<ModuleType> proxyProvideModuleDeeplinkEvents(GameDeeplinkModule instance,
      InGameNavigationDeeplinkExecutor navDeeplinkExecutor) {
    return Preconditions.checkNotNull(instance.provideModuleDeeplinkEvents(navDeeplinkExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
