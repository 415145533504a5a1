/*
 * Produces UserGatewayInterface from UserModule using a UserAPI and a SocketConnectionHolder. Both
 * are resolved from providers, the API first, on each get(), and the module's result must be
 * non-null or a NullPointerException is thrown. The static proxy accepts the two instances
 * directly.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.UserAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class UserModule_ProvideUserGatewayFactory implements Factory<UserGatewayInterface> {
  private final UserModule module;

  private final Provider<UserAPI> userAPIProvider;

  /**
   * The toast gateway factory takes the same holder type, so a single connection binding can serve
   * both gateways.
   */
  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  public UserModule_ProvideUserGatewayFactory(UserModule module,
      Provider<UserAPI> userAPIProvider,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    this.module = module;
    this.userAPIProvider = userAPIProvider;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
  }

  @Override
  public UserGatewayInterface get() {
    // Nothing is cached, so every call resolves both providers and calls the module again.
    return Preconditions.checkNotNull(module.provideUserGateway(userAPIProvider.get(), socketConnectionHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideUserGatewayFactory create(UserModule module,
      Provider<UserAPI> userAPIProvider,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    return new UserModule_ProvideUserGatewayFactory(module, userAPIProvider, socketConnectionHolderProvider);
  }

  public static UserGatewayInterface proxyProvideUserGateway(UserModule instance, UserAPI userAPI,
      SocketConnectionHolder socketConnectionHolder) {
    return Preconditions.checkNotNull(instance.provideUserGateway(userAPI, socketConnectionHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
