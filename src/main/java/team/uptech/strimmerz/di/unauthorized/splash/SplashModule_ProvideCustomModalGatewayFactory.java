/*
 * Produces the custom modal gateway from the socket connection holder by calling
 * SplashModule.provideCustomModalGateway. Each get fetches the holder from its provider and asks
 * the module anew; the component adds memoization by wrapping this factory in DoubleCheck.
 */
package team.uptech.strimmerz.di.unauthorized.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideCustomModalGatewayFactory implements Factory<CustomModalGatewayInterface> {
  private final SplashModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  public SplashModule_ProvideCustomModalGatewayFactory(SplashModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
  }

  @Override
  public CustomModalGatewayInterface get() {
    // The holder is obtained only here, so the parent's socket holder is not requested until the
    // gateway is first needed.
    return Preconditions.checkNotNull(module.provideCustomModalGateway(socketConnectionHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideCustomModalGatewayFactory create(SplashModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    return new SplashModule_ProvideCustomModalGatewayFactory(module, socketConnectionHolderProvider);
  }

  // Same module call for a caller that already has a holder; a null gateway throws
  // NullPointerException.
  public static CustomModalGatewayInterface proxyProvideCustomModalGateway(SplashModule instance,
      SocketConnectionHolder socketConnectionHolder) {
    return Preconditions.checkNotNull(instance.provideCustomModalGateway(socketConnectionHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
