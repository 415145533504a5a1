/*
 * Builds a ConnectivityNotificationsService for Dagger from two dependencies, a
 * ConnectivityReceiver and a Scheduler, and passes them to
 * ConnectivityModule.provideConnectivityNotificationsService. Each dependency is pulled from its
 * Provider at request time, not at construction. get() serves the injection graph and create is a
 * static wrapper around the constructor. The proxy method takes already resolved arguments instead
 * of Providers. Both paths throw a NullPointerException if the module method returns null.
 */
package team.uptech.strimmerz.di.general.connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.utils.ConnectivityReceiver;

public final class ConnectivityModule_ProvideConnectivityNotificationsServiceFactory implements Factory<ConnectivityNotificationsService> {
  private final ConnectivityModule module;

  private final Provider<ConnectivityReceiver> connectivityReceiverProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ConnectivityModule_ProvideConnectivityNotificationsServiceFactory(
      ConnectivityModule module,
      Provider<ConnectivityReceiver> connectivityReceiverProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.connectivityReceiverProvider = connectivityReceiverProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ConnectivityNotificationsService get() {
    // Both Providers are queried on every call, receiver first and then scheduler, because Java
    // evaluates arguments left to right. Whatever scoping those Providers apply decides whether
    // instances are shared.
    return Preconditions.checkNotNull(
        module.provideConnectivityNotificationsService(connectivityReceiverProvider.get(), observeSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectivityModule_ProvideConnectivityNotificationsServiceFactory create(
      ConnectivityModule module,
      Provider<ConnectivityReceiver> connectivityReceiverProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ConnectivityModule_ProvideConnectivityNotificationsServiceFactory(module, connectivityReceiverProvider, observeSchedulerProvider);
  }

  /**
   * Skips the Providers entirely, so the caller must resolve both arguments itself.
   */
  public static ConnectivityNotificationsService proxyProvideConnectivityNotificationsService(
      ConnectivityModule instance,
      ConnectivityReceiver connectivityReceiver, Scheduler observeScheduler) {
    return Preconditions.checkNotNull(
        instance.provideConnectivityNotificationsService(connectivityReceiver, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
