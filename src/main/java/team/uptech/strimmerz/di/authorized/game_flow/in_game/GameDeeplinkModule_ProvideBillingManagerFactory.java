/*
 * Adapts the module's provideBillingManager method to Dagger's Factory interface, so the component
 * can build a BillingManagerInterface on demand. The Logger is taken from its provider at each get
 * call, not at construction.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.utils.Logger;

public final class GameDeeplinkModule_ProvideBillingManagerFactory implements Factory<BillingManagerInterface> {
  private final GameDeeplinkModule module;

  private final Provider<Logger> loggerProvider;

  public GameDeeplinkModule_ProvideBillingManagerFactory(GameDeeplinkModule module,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BillingManagerInterface get() {
    // Nothing is cached, so every call runs the module method again. A null result throws
    // NullPointerException with the given message instead of being injected.
    return Preconditions.checkNotNull(module.provideBillingManager(loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameDeeplinkModule_ProvideBillingManagerFactory create(GameDeeplinkModule module,
      Provider<Logger> loggerProvider) {
    return new GameDeeplinkModule_ProvideBillingManagerFactory(module, loggerProvider);
  }

  /**
   * This performs the same null-checked call as get, for callers that already hold a Logger rather
   * than a provider.
   */
  public static BillingManagerInterface proxyProvideBillingManager(GameDeeplinkModule instance,
      Logger logger) {
    return Preconditions.checkNotNull(instance.provideBillingManager(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
