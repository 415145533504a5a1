/*
 * Builds the deeplink executor delegate from six inputs: a network deeplink executor, a scheduler,
 * deeplink storage, the in-app purchases manager, and the logout and settings deeplink executors.
 * The last three have their own factories in this package, so getting one delegate through those
 * providers can first build those objects. get() resolves all six providers and calls
 * MediaModule.provideDeeplinkExecutorDelegate. The static proxy does the same with arguments
 * already in hand.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;

public final class MediaModule_ProvideDeeplinkExecutorDelegateFactory implements Factory<DeeplinkExecutorDelegate> {
  private final MediaModule module;

  private final Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider;

  private final Provider<InAppPurchasesManager> inAppPurchasesManagerProvider;

  private final Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider;

  private final Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider;

  /**
   * The module and the six providers are stored as given, with no null checks and nothing resolved
   * yet. A null provider only shows up as a NullPointerException once get() runs.
   */
  public MediaModule_ProvideDeeplinkExecutorDelegateFactory(MediaModule module,
      Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<InAppPurchasesManager> inAppPurchasesManagerProvider,
      Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider,
      Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider) {
    this.module = module;
    this.networkDeeplinkExecutorInterfaceProvider = networkDeeplinkExecutorInterfaceProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.deeplinkStorageInterfaceProvider = deeplinkStorageInterfaceProvider;
    this.inAppPurchasesManagerProvider = inAppPurchasesManagerProvider;
    this.logoutDeeplinkExecutorProvider = logoutDeeplinkExecutorProvider;
    this.settingsDeeplinkExecutorProvider = settingsDeeplinkExecutorProvider;
  }

  @Override
  public DeeplinkExecutorDelegate get() {
    // Arguments reach the module in this order: network executor, scheduler, storage, purchases
    // manager, logout executor, settings executor. The provider calls run in the same order, so an
    // exception from an earlier provider stops the later ones from being asked. A null return from
    // the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideDeeplinkExecutorDelegate(networkDeeplinkExecutorInterfaceProvider.get(), observeSchedulerProvider.get(), deeplinkStorageInterfaceProvider.get(), inAppPurchasesManagerProvider.get(), logoutDeeplinkExecutorProvider.get(), settingsDeeplinkExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same seven arguments in the same order.
   */
  public static MediaModule_ProvideDeeplinkExecutorDelegateFactory create(MediaModule module,
      Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<InAppPurchasesManager> inAppPurchasesManagerProvider,
      Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider,
      Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider) {
    return new MediaModule_ProvideDeeplinkExecutorDelegateFactory(module, networkDeeplinkExecutorInterfaceProvider, observeSchedulerProvider, deeplinkStorageInterfaceProvider, inAppPurchasesManagerProvider, logoutDeeplinkExecutorProvider, settingsDeeplinkExecutorProvider);
  }

  /**
   * For callers that already hold the six dependencies. The parameters whose names end in
   * Interface still take the concrete LogoutDeeplinkExecutor and SettingsDeeplinkExecutor types,
   * and the same null check applies to the result.
   */
  public static DeeplinkExecutorDelegate proxyProvideDeeplinkExecutorDelegate(MediaModule instance,
      NetworkDeeplinkExecutorInterface networkDeeplinkExecutor, Scheduler observeScheduler,
      DeeplinkStorageInterface deeplinkStorage, InAppPurchasesManager inAppPurchasesManager,
      LogoutDeeplinkExecutor logoutDeeplinkExecutorInterface,
      SettingsDeeplinkExecutor settingsDeeplinkExecutorInterface) {
    return Preconditions.checkNotNull(instance.provideDeeplinkExecutorDelegate(networkDeeplinkExecutor, observeScheduler, deeplinkStorage, inAppPurchasesManager, logoutDeeplinkExecutorInterface, settingsDeeplinkExecutorInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
