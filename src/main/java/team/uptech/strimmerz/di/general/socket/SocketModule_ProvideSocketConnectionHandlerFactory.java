/*
 * Builds a SocketConnectionHandler through SocketModule from a SocketConnectionHolder and a
 * DeviceInfoProviderInterface. The factory instance keeps the module and one provider for each
 * input, and resolves both on every get(). The static form takes inputs that are already built.
 * Both forms refuse a null handler.
 */
package team.uptech.strimmerz.di.general.socket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;
import team.uptech.strimmerz.data.socket.SocketConnectionHandler;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;

public final class SocketModule_ProvideSocketConnectionHandlerFactory
    implements Factory<SocketConnectionHandler> {
  private final SocketModule module;

  /**
   * Resolved on every get() before the device info provider, because Java evaluates arguments from
   * left to right.
   */
  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  private final Provider<DeviceInfoProviderInterface> deviceInfoProviderInterfaceProvider;

  public SocketModule_ProvideSocketConnectionHandlerFactory(
      SocketModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<DeviceInfoProviderInterface> deviceInfoProviderInterfaceProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
    this.deviceInfoProviderInterfaceProvider = deviceInfoProviderInterfaceProvider;
  }

  @Override
  public SocketConnectionHandler get() {
    // Nothing is stored here, so each call asks both providers and the module again. A null
    // handler throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSocketConnectionHandler(
            this.socketConnectionHolderProvider.get(),
            this.deviceInfoProviderInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SocketModule_ProvideSocketConnectionHandlerFactory create(
      SocketModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<DeviceInfoProviderInterface> deviceInfoProviderInterfaceProvider) {
    return new SocketModule_ProvideSocketConnectionHandlerFactory(
        module, socketConnectionHolderProvider, deviceInfoProviderInterfaceProvider);
  }

  /**
   * Skips both providers: the caller's inputs go straight to the same module method.
   */
  public static SocketConnectionHandler proxyProvideSocketConnectionHandler(
      SocketModule instance,
      SocketConnectionHolder socketConnectionHolder,
      DeviceInfoProviderInterface deviceInfoProviderInterface) {
    return Preconditions.checkNotNull(
        instance.provideSocketConnectionHandler(
            socketConnectionHolder, deviceInfoProviderInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
