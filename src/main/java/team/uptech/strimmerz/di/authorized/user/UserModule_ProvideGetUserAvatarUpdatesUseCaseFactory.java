/*
 * Supplies GetUserAvatarUpdatesUseCase by handing a UserGatewayInterface from its provider to
 * UserModule.provideGetUserAvatarUpdatesUseCase. get() resolves the gateway on each call, while
 * the static proxy takes a gateway the caller already has. Either path throws NullPointerException
 * if the module yields null.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class UserModule_ProvideGetUserAvatarUpdatesUseCaseFactory implements Factory<GetUserAvatarUpdatesUseCase> {
  private final UserModule module;

  /**
   * The same UserGatewayInterface type feeds the balance, frame, user and user-name factories, so
   * all these use cases depend on one gateway binding.
   */
  private final Provider<UserGatewayInterface> userGatewayProvider;

  public UserModule_ProvideGetUserAvatarUpdatesUseCaseFactory(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    this.module = module;
    this.userGatewayProvider = userGatewayProvider;
  }

  @Override
  public GetUserAvatarUpdatesUseCase get() {
    return Preconditions.checkNotNull(module.provideGetUserAvatarUpdatesUseCase(userGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideGetUserAvatarUpdatesUseCaseFactory create(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    return new UserModule_ProvideGetUserAvatarUpdatesUseCaseFactory(module, userGatewayProvider);
  }

  /**
   * Applies the same null rule as get() without touching the provider.
   */
  public static GetUserAvatarUpdatesUseCase proxyProvideGetUserAvatarUpdatesUseCase(UserModule instance,
      UserGatewayInterface userGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideGetUserAvatarUpdatesUseCase(userGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
