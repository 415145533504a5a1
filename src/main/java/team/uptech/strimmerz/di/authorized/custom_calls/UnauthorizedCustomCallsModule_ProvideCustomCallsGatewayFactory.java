/*
 * Builds CustomCallsGatewayInterface in UnauthorizedCustomCallsModule.provideCustomCallsGateway
 * from a SocketConnectionHolder and a CustomCallsAPI. Its inputs and checks match the
 * CustomCallsModule gateway factory, and only the module differs. get() pulls both inputs from
 * providers at call time, while the static proxy takes them ready-made. Both paths throw
 * NullPointerException when the module returns null.
 */
package team.uptech.strimmerz.di.authorized.custom_calls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.CustomCallsAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface;

public final class UnauthorizedCustomCallsModule_ProvideCustomCallsGatewayFactory
    implements Factory<CustomCallsGatewayInterface> {
  private final UnauthorizedCustomCallsModule module;

  /**
   * Resolved first in get(), before apiProvider.
   */
  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  private final Provider<CustomCallsAPI> apiProvider;

  /**
   * Stores all three references as given, with no null checks. A null provider or module surfaces
   * only when get() dereferences it.
   */
  public UnauthorizedCustomCallsModule_ProvideCustomCallsGatewayFactory(
      UnauthorizedCustomCallsModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<CustomCallsAPI> apiProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Java evaluates the two provider calls left to right, so the socket holder comes first. If it
   * throws, apiProvider.get() never runs and no gateway is built.
   */
  @Override
  public CustomCallsGatewayInterface get() {
    return Preconditions.checkNotNull(
        module.provideCustomCallsGateway(
            socketConnectionHolderProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnauthorizedCustomCallsModule_ProvideCustomCallsGatewayFactory create(
      UnauthorizedCustomCallsModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<CustomCallsAPI> apiProvider) {
    return new UnauthorizedCustomCallsModule_ProvideCustomCallsGatewayFactory(
        module, socketConnectionHolderProvider, apiProvider);
  }

  /**
   * Proxies {@link UnauthorizedCustomCallsModule#provideCustomCallsGateway(SocketConnectionHolder,
   * CustomCallsAPI)}.
   */
  public static CustomCallsGatewayInterface proxyProvideCustomCallsGateway(
      UnauthorizedCustomCallsModule instance,
      SocketConnectionHolder socketConnectionHolder,
      CustomCallsAPI api) {
    // Passes the arguments in the module method's order, socket holder and then API, and keeps the
    // same null rule as get().
    return Preconditions.checkNotNull(
        instance.provideCustomCallsGateway(socketConnectionHolder, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
