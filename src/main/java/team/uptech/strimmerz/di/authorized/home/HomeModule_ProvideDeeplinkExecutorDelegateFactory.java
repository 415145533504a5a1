/*
 * Assembles the DeeplinkExecutorDelegate from six collaborators: a network deeplink executor, an
 * observe Scheduler, deeplink storage, the InAppPurchasesManager, a logout executor and a settings
 * executor. All six are forwarded in that order to HomeModule.provideDeeplinkExecutorDelegate. The
 * InAppPurchasesManager input is the type the in-app purchases manager factory builds, and the
 * delegate output is the type the custom modal feature factory takes. Dependencies are resolved
 * from providers inside get or passed ready-made to the static proxy, and both paths reject a null
 * result.
 */
package team.uptech.strimmerz.di.authorized.home;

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

public final class HomeModule_ProvideDeeplinkExecutorDelegateFactory implements Factory<DeeplinkExecutorDelegate> {
  private final HomeModule module;

  /**
   * Supplies the network-side executor, the first argument to the module method.
   */
  private final Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider;

  /**
   * Requesting the delegate through get also queries this provider. That provider may in turn need
   * a billing manager and purchase use cases to be built.
   */
  private final Provider<InAppPurchasesManager> inAppPurchasesManagerProvider;

  private final Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider;

  private final Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider;

  public HomeModule_ProvideDeeplinkExecutorDelegateFactory(HomeModule module,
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
    // All six providers are queried left to right before the module method runs. A failure while
    // building, for example, the in-app purchases manager (the fourth argument) stops the delegate
    // from being created and leaves the logout and settings providers unqueried.
    return Preconditions.checkNotNull(
        module.provideDeeplinkExecutorDelegate(
            networkDeeplinkExecutorInterfaceProvider.get(),
            observeSchedulerProvider.get(),
            deeplinkStorageInterfaceProvider.get(),
            inAppPurchasesManagerProvider.get(),
            logoutDeeplinkExecutorProvider.get(),
            settingsDeeplinkExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the providers; nothing is resolved until get runs, so this factory can exist
   * before any dependency object is built.
   */
  public static HomeModule_ProvideDeeplinkExecutorDelegateFactory create(HomeModule module,
      Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<InAppPurchasesManager> inAppPurchasesManagerProvider,
      Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider,
      Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider) {
    return new HomeModule_ProvideDeeplinkExecutorDelegateFactory(module, networkDeeplinkExecutorInterfaceProvider, observeSchedulerProvider, deeplinkStorageInterfaceProvider, inAppPurchasesManagerProvider, logoutDeeplinkExecutorProvider, settingsDeeplinkExecutorProvider);
  }

  /** Proxies {@link HomeModule#provideDeeplinkExecutorDelegate(NetworkDeeplinkExecutorInterface, Scheduler, DeeplinkStorageInterface, InAppPurchasesManager, LogoutDeeplinkExecutor, SettingsDeeplinkExecutor)}. */
  public static DeeplinkExecutorDelegate proxyProvideDeeplinkExecutorDelegate(HomeModule instance,
      NetworkDeeplinkExecutorInterface networkExecutor, Scheduler observeScheduler,
      DeeplinkStorageInterface storage, InAppPurchasesManager inAppPurchasesManager,
      LogoutDeeplinkExecutor logoutExecutor, SettingsDeeplinkExecutor settingsExecutor) {
    // The parameters here (networkExecutor, observeScheduler, storage, inAppPurchasesManager,
    // logoutExecutor, settingsExecutor) match the providers used by get one to one, in the same
    // order.
    return Preconditions.checkNotNull(
        instance.provideDeeplinkExecutorDelegate(networkExecutor, observeScheduler, storage, inAppPurchasesManager, logoutExecutor, settingsExecutor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
