/*
 * Provides GetUserFrameUpdatesUseCase by passing a UserGatewayInterface, obtained from the
 * provider at call time, to UserModule.provideGetUserFrameUpdatesUseCase. The static proxy takes
 * the gateway directly, and both paths reject a null result with NullPointerException and the
 * fixed message.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class UserModule_ProvideGetUserFrameUpdatesUseCaseFactory implements Factory<GetUserFrameUpdatesUseCase> {
  private final UserModule module;

  /**
   * Stored at construction and read only in get().
   */
  private final Provider<UserGatewayInterface> userGatewayProvider;

  public UserModule_ProvideGetUserFrameUpdatesUseCaseFactory(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    this.module = module;
    this.userGatewayProvider = userGatewayProvider;
  }

  @Override
  public GetUserFrameUpdatesUseCase get() {
    // Nothing is cached, so each call resolves the gateway again and invokes the module again.
    return Preconditions.checkNotNull(module.provideGetUserFrameUpdatesUseCase(userGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideGetUserFrameUpdatesUseCaseFactory create(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    return new UserModule_ProvideGetUserFrameUpdatesUseCaseFactory(module, userGatewayProvider);
  }

  public static GetUserFrameUpdatesUseCase proxyProvideGetUserFrameUpdatesUseCase(UserModule instance,
      UserGatewayInterface userGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideGetUserFrameUpdatesUseCase(userGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
