/*
 * Adapts MediaModule.provideBillingManager to Dagger's Factory interface. Each get reads a fresh
 * Logger from the held provider and passes it to the module, rejecting a null result. The factory
 * itself never caches, and the media component wraps it in DoubleCheck.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.utils.Logger;

public final class MediaModule_ProvideBillingManagerFactory implements Factory<BillingManagerInterface> {
  private final MediaModule module;

  private final Provider<Logger> loggerProvider;

  public MediaModule_ProvideBillingManagerFactory(MediaModule module,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BillingManagerInterface get() {
    return Preconditions.checkNotNull(module.provideBillingManager(loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaModule_ProvideBillingManagerFactory create(MediaModule module,
      Provider<Logger> loggerProvider) {
    return new MediaModule_ProvideBillingManagerFactory(module, loggerProvider);
  }

  /**
   * Calls the module directly with a logger the caller already has, bypassing any provider, and
   * applies the same null check.
   */
  public static BillingManagerInterface proxyProvideBillingManager(MediaModule instance,
      Logger logger) {
    return Preconditions.checkNotNull(instance.provideBillingManager(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
