/*
 * Produces the ToastsGatewayInterface binding from ToastModule by combining a
 * SocketConnectionHolder with a UserCredentialsGatewayInterface. Both come from providers held
 * since construction, and each time get() runs they are resolved with the socket holder first. The
 * result must be non-null or a NullPointerException is thrown; the static proxy applies the same
 * rule to arguments the caller has already obtained.
 */
package team.uptech.strimmerz.di.authorized.toast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.toast.ToastsGatewayInterface;

public final class ToastModule_ProvideToastGatewayFactory implements Factory<ToastsGatewayInterface> {
  private final ToastModule module;

  /**
   * The user gateway factory also takes a SocketConnectionHolder provider, so the toast and user
   * gateways can receive the same holder if its binding returns one instance.
   */
  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  public ToastModule_ProvideToastGatewayFactory(ToastModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
  }

  @Override
  public ToastsGatewayInterface get() {
    // No instance is kept, so repeated calls ask the module for a gateway each time.
    return Preconditions.checkNotNull(module.provideToastGateway(socketConnectionHolderProvider.get(), userCredentialsGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ToastModule_ProvideToastGatewayFactory create(ToastModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    return new ToastModule_ProvideToastGatewayFactory(module, socketConnectionHolderProvider, userCredentialsGatewayProvider);
  }

  public static ToastsGatewayInterface proxyProvideToastGateway(ToastModule instance,
      SocketConnectionHolder socketConnectionHolder,
      UserCredentialsGatewayInterface userCredentialsGateway) {
    return Preconditions.checkNotNull(instance.provideToastGateway(socketConnectionHolder, userCredentialsGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
