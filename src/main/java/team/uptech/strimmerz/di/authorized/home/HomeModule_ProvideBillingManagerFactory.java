/*
 * Supplies the BillingManagerInterface by passing a Logger from its provider to
 * HomeModule.provideBillingManager. The result is the type that the in-app purchases manager
 * factory takes as its billing manager dependency.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.utils.Logger;

public final class HomeModule_ProvideBillingManagerFactory implements Factory<BillingManagerInterface> {
  private final HomeModule module;

  private final Provider<Logger> loggerProvider;

  public HomeModule_ProvideBillingManagerFactory(HomeModule module,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BillingManagerInterface get() {
    // The Logger is obtained only when get runs, and a null manager from the module fails at once
    // with NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideBillingManager(loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideBillingManagerFactory create(HomeModule module,
      Provider<Logger> loggerProvider) {
    return new HomeModule_ProvideBillingManagerFactory(module, loggerProvider);
  }

  /** Proxies {@link HomeModule#provideBillingManager(Logger)}. */
  public static BillingManagerInterface proxyProvideBillingManager(HomeModule instance,
      Logger logger) {
    // Makes the same call with the same null check as get, for callers that already hold a Logger.
    return Preconditions.checkNotNull(
        instance.provideBillingManager(logger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
