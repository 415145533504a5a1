/*
 * Supplies GetUserUseCase from UserModule, passing it a UserGatewayInterface pulled from its
 * provider whenever get() runs. The static proxy offers the same call with an instance the caller
 * already holds.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class UserModule_ProvideGetUserUseCaseFactory implements Factory<GetUserUseCase> {
  private final UserModule module;

  private final Provider<UserGatewayInterface> userGatewayProvider;

  public UserModule_ProvideGetUserUseCaseFactory(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    this.module = module;
    this.userGatewayProvider = userGatewayProvider;
  }

  @Override
  public GetUserUseCase get() {
    // checkNotNull turns a null from provideGetUserUseCase into a NullPointerException carrying
    // the message, so callers never receive null from this method.
    return Preconditions.checkNotNull(module.provideGetUserUseCase(userGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideGetUserUseCaseFactory create(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    return new UserModule_ProvideGetUserUseCaseFactory(module, userGatewayProvider);
  }

  /**
   * No provider lookup happens here; the caller controls which gateway is used.
   */
  public static GetUserUseCase proxyProvideGetUserUseCase(UserModule instance,
      UserGatewayInterface userGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideGetUserUseCase(userGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
