/*
 * Assembles the GameDeeplinkExecutor through DynamicContentModule from six collaborators: a
 * network deeplink executor, an observe Scheduler, the in-app purchase manager, and the logout,
 * in-game navigation and settings deeplink executors. Each dependency arrives as a Provider held
 * in a final field. get() resolves all six and passes them in the module method's parameter order.
 * The static create and proxy methods mirror the constructor and the module call, so their
 * parameter order must stay in step with provideDeeplinkExecutor.
 */
package team.uptech.strimmerz.di.authorized.dynamic_content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.InGameNavigationDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;

public final class DynamicContentModule_ProvideDeeplinkExecutorFactory implements Factory<GameDeeplinkExecutor> {
  private final DynamicContentModule module;
  private final Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider;
  private final Provider<InAppPurchasesManager> inAppPurchasesManagerProvider;
  private final Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider;
  private final Provider<InGameNavigationDeeplinkExecutor> inGameNavigationDeeplinkExecutorProvider;
  private final Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider;
  /**
   * Stored last in field order but passed second everywhere else; the field order carries no
   * meaning, and only the argument positions in the constructor, create and get() matter.
   */
  private final Provider<Scheduler> observeSchedulerProvider;
  /**
   * The Scheduler provider comes second here, matching the module method's second parameter. All
   * six Provider types differ, so a swapped pair of arguments from a caller fails to compile
   * rather than miswiring silently.
   */
  public DynamicContentModule_ProvideDeeplinkExecutorFactory(DynamicContentModule module,
      Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider,Provider<InAppPurchasesManager> inAppPurchasesManagerProvider,
      Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider,
      Provider<InGameNavigationDeeplinkExecutor> inGameNavigationDeeplinkExecutorProvider,
      Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider) {
    this.module = module;
    this.networkDeeplinkExecutorInterfaceProvider = networkDeeplinkExecutorInterfaceProvider;
    this.inAppPurchasesManagerProvider = inAppPurchasesManagerProvider;
    this.logoutDeeplinkExecutorProvider = logoutDeeplinkExecutorProvider;
    this.inGameNavigationDeeplinkExecutorProvider = inGameNavigationDeeplinkExecutorProvider;
    this.settingsDeeplinkExecutorProvider = settingsDeeplinkExecutorProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public GameDeeplinkExecutor get() {
    // Java evaluates arguments left to right, so the six providers are queried in this order on
    // each call. A provider that throws stops the remaining ones from being asked, and the module
    // method never runs.
    return Preconditions.checkNotNull(
        module.provideDeeplinkExecutor(
            networkDeeplinkExecutorInterfaceProvider.get(),
                observeSchedulerProvider.get(),
            inAppPurchasesManagerProvider.get(),
            logoutDeeplinkExecutorProvider.get(),
            inGameNavigationDeeplinkExecutorProvider.get(),
            settingsDeeplinkExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same seven arguments in the same order as the constructor.
   */
  public static DynamicContentModule_ProvideDeeplinkExecutorFactory create(DynamicContentModule module,
      Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<InAppPurchasesManager> inAppPurchasesManagerProvider, Provider<LogoutDeeplinkExecutor> logoutDeeplinkExecutorProvider, Provider<InGameNavigationDeeplinkExecutor> inGameNavigationDeeplinkExecutorProvider, Provider<SettingsDeeplinkExecutor> settingsDeeplinkExecutorProvider) {
    return new DynamicContentModule_ProvideDeeplinkExecutorFactory(module, networkDeeplinkExecutorInterfaceProvider, observeSchedulerProvider, inAppPurchasesManagerProvider, logoutDeeplinkExecutorProvider, inGameNavigationDeeplinkExecutorProvider, settingsDeeplinkExecutorProvider);
  }

  /**
   * Takes already-resolved instances instead of providers, for callers that have the objects in
   * hand, and applies the same null check as get().
   */
  public static GameDeeplinkExecutor proxyProvideDeeplinkExecutor(DynamicContentModule instance,
      NetworkDeeplinkExecutorInterface networkDeeplinkExecutor,
      Scheduler scheduler,
      InAppPurchasesManager inAppPurchasesManager,
      LogoutDeeplinkExecutor logoutDeeplinkExecutor,
      InGameNavigationDeeplinkExecutor inGameNavigationDeeplinkExecutor,
      SettingsDeeplinkExecutor settingsDeeplinkExecutor) {
    return Preconditions.checkNotNull(instance.provideDeeplinkExecutor(networkDeeplinkExecutor, scheduler, inAppPurchasesManager, logoutDeeplinkExecutor, inGameNavigationDeeplinkExecutor, settingsDeeplinkExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
