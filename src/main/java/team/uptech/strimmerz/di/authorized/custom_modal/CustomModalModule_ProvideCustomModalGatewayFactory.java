/*
 * Supplies the custom modal gateway to the dependency graph by asking CustomModalModule to build
 * it from a SocketConnectionHolder. The get() path pulls the holder from its provider on each
 * call. The static proxy path takes a holder the caller already has. Both paths reject a null
 * result.
 */
package team.uptech.strimmerz.di.authorized.custom_modal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface;

/**
 * Holds no cached result, so each get() call runs the module method again and returns whatever
 * that call yields.
 */
public final class CustomModalModule_ProvideCustomModalGatewayFactory implements Factory<CustomModalGatewayInterface> {
  private final CustomModalModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  public CustomModalModule_ProvideCustomModalGatewayFactory(CustomModalModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
  }

  @Override
  public CustomModalGatewayInterface get() {
    // The socket holder is fetched before the module method runs, and checkNotNull throws
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideCustomModalGateway(socketConnectionHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CustomModalModule_ProvideCustomModalGatewayFactory create(CustomModalModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    return new CustomModalModule_ProvideCustomModalGatewayFactory(module, socketConnectionHolderProvider);
  }

  /**
   * Lets a caller that already has a holder build the gateway without wrapping it in a Provider.
   */
  public static CustomModalGatewayInterface proxyProvideCustomModalGateway(CustomModalModule instance,
      SocketConnectionHolder socketConnectionHolder) {
    return Preconditions.checkNotNull(instance.provideCustomModalGateway(socketConnectionHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
