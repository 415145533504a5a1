/*
 * Builds the in-app notifications service for injection from four dependencies: the notification
 * gateway, the connectivity notifications service, the network deeplink executor and a Scheduler.
 * get() resolves each provider and passes the results to
 * InAppNotificationsModule.provideInAppNotificationsService in that order, throwing a
 * NullPointerException if the module returns null. create wraps the same arguments in a new
 * factory, and the static proxy method runs the module call directly with instances already in
 * hand, applying the same null check.
 */
package team.uptech.strimmerz.di.authorized.in_app_notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.domain.in_app_notifications.InAppNotificationGatewayInterface;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService;

public final class InAppNotificationsModule_ProvideInAppNotificationsServiceFactory
    implements Factory<InAppNotificationsService> {
  private final InAppNotificationsModule module;

  /**
   * Provider consulted first in get(); its value becomes the service's gateway argument.
   */
  private final Provider<InAppNotificationGatewayInterface> inAppNotificationGatewayProvider;

  private final Provider<ConnectivityNotificationsService>
      connectivityNotificationsServiceProvider;

  private final Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider;

  /**
   * Supplies the Scheduler passed last to the module as its observeScheduler argument.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  public InAppNotificationsModule_ProvideInAppNotificationsServiceFactory(
      InAppNotificationsModule module,
      Provider<InAppNotificationGatewayInterface> inAppNotificationGatewayProvider,
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.inAppNotificationGatewayProvider = inAppNotificationGatewayProvider;
    this.connectivityNotificationsServiceProvider = connectivityNotificationsServiceProvider;
    this.networkDeeplinkExecutorInterfaceProvider = networkDeeplinkExecutorInterfaceProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Providers are called left to right, gateway first and scheduler last, on every call, so a
   * provider that builds new objects yields new ones each time; nothing is cached here.
   */
  @Override
  public InAppNotificationsService get() {
    return Preconditions.checkNotNull(
        module.provideInAppNotificationsService(
            inAppNotificationGatewayProvider.get(),
            connectivityNotificationsServiceProvider.get(),
            networkDeeplinkExecutorInterfaceProvider.get(),
            observeSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InAppNotificationsModule_ProvideInAppNotificationsServiceFactory create(
      InAppNotificationsModule module,
      Provider<InAppNotificationGatewayInterface> inAppNotificationGatewayProvider,
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<NetworkDeeplinkExecutorInterface> networkDeeplinkExecutorInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new InAppNotificationsModule_ProvideInAppNotificationsServiceFactory(
        module,
        inAppNotificationGatewayProvider,
        connectivityNotificationsServiceProvider,
        networkDeeplinkExecutorInterfaceProvider,
        observeSchedulerProvider);
  }

  /**
   * Skips the providers for a caller that already holds all four dependencies, but still rejects a
   * null result with the same message as get().
   */
  public static InAppNotificationsService proxyProvideInAppNotificationsService(
      InAppNotificationsModule instance,
      InAppNotificationGatewayInterface inAppNotificationGateway,
      ConnectivityNotificationsService connectivityNotificationsService,
      NetworkDeeplinkExecutorInterface networkDeeplinkExecutorInterface,
      Scheduler observeScheduler) {
    return Preconditions.checkNotNull(
        instance.provideInAppNotificationsService(
            inAppNotificationGateway,
            connectivityNotificationsService,
            networkDeeplinkExecutorInterface,
            observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
