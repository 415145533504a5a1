/*
 * Supplies CustomCallsGatewayInterface by combining a SocketConnectionHolder and a CustomCallsAPI
 * in CustomCallsModule.provideCustomCallsGateway. get() resolves both providers at call time, and
 * the static proxy takes both values directly. Each path rejects a null gateway with
 * NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.custom_calls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.CustomCallsAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface;

public final class CustomCallsModule_ProvideCustomCallsGatewayFactory
    implements Factory<CustomCallsGatewayInterface> {
  private final CustomCallsModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  private final Provider<CustomCallsAPI> apiProvider;

  /**
   * Only stores the providers, so neither the socket holder nor the API is obtained until get()
   * runs.
   */
  public CustomCallsModule_ProvideCustomCallsGatewayFactory(
      CustomCallsModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<CustomCallsAPI> apiProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * The socket holder is resolved before the API because Java evaluates arguments left to right.
   * If the socket provider throws, apiProvider is never called. A null gateway from the module
   * becomes a NullPointerException with the message below.
   */
  @Override
  public CustomCallsGatewayInterface get() {
    return Preconditions.checkNotNull(
        module.provideCustomCallsGateway(
            socketConnectionHolderProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CustomCallsModule_ProvideCustomCallsGatewayFactory create(
      CustomCallsModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<CustomCallsAPI> apiProvider) {
    return new CustomCallsModule_ProvideCustomCallsGatewayFactory(
        module, socketConnectionHolderProvider, apiProvider);
  }

  /**
   * Proxies {@link CustomCallsModule#provideCustomCallsGateway(SocketConnectionHolder,
   * CustomCallsAPI)}.
   */
  public static CustomCallsGatewayInterface proxyProvideCustomCallsGateway(
      CustomCallsModule instance,
      SocketConnectionHolder socketConnectionHolder,
      CustomCallsAPI api) {
    // Follows the parameter order of provideCustomCallsGateway, socket holder first and then API,
    // using values the caller already holds.
    return Preconditions.checkNotNull(
        instance.provideCustomCallsGateway(socketConnectionHolder, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
