/*
 * Supplies the in-app notification gateway for injection: get() pulls a SocketConnectionHolder
 * from its provider and hands it to InAppNotificationsModule.provideInAppNotificationGateway,
 * rejecting a null result. create builds the factory from the module and provider, while the
 * static proxy method runs the same module call with a holder the caller already has. The factory
 * keeps no instance of its own, so each get() call goes back to the module.
 */
package team.uptech.strimmerz.di.authorized.in_app_notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.in_app_notifications.InAppNotificationGatewayInterface;

public final class InAppNotificationsModule_ProvideInAppNotificationGatewayFactory
    implements Factory<InAppNotificationGatewayInterface> {
  /**
   * Module whose provide method builds the gateway; the same module serves every get() call.
   */
  private final InAppNotificationsModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  public InAppNotificationsModule_ProvideInAppNotificationGatewayFactory(
      InAppNotificationsModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
  }

  /**
   * A null from the module ends in a NullPointerException carrying the message below, never a null
   * gateway.
   */
  @Override
  public InAppNotificationGatewayInterface get() {
    return Preconditions.checkNotNull(
        module.provideInAppNotificationGateway(socketConnectionHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InAppNotificationsModule_ProvideInAppNotificationGatewayFactory create(
      InAppNotificationsModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    return new InAppNotificationsModule_ProvideInAppNotificationGatewayFactory(
        module, socketConnectionHolderProvider);
  }

  public static InAppNotificationGatewayInterface proxyProvideInAppNotificationGateway(
      InAppNotificationsModule instance, SocketConnectionHolder socketConnectionHolder) {
    return Preconditions.checkNotNull(
        instance.provideInAppNotificationGateway(socketConnectionHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
