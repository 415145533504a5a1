/*
 * Builds GetUserBalanceUpdatesUseCase from two dependencies, a UserGatewayInterface and a
 * UserCredentialsGatewayInterface, through UserModule. Unlike the avatar and frame factories,
 * which pass only the user gateway, this one also passes the credentials gateway. get() resolves
 * both providers left to right on each call and rejects a null result with NullPointerException,
 * and the static proxy does the same with supplied instances.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class UserModule_ProvideGetUserBalanceUpdatesUseCaseFactory implements Factory<GetUserBalanceUpdatesUseCase> {
  private final UserModule module;

  private final Provider<UserGatewayInterface> userGatewayProvider;

  /**
   * The toast gateway factory depends on the same credentials gateway type.
   */
  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  public UserModule_ProvideGetUserBalanceUpdatesUseCaseFactory(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    this.module = module;
    this.userGatewayProvider = userGatewayProvider;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
  }

  @Override
  public GetUserBalanceUpdatesUseCase get() {
    // A failure in either provider stops creation before the module method runs.
    return Preconditions.checkNotNull(module.provideGetUserBalanceUpdatesUseCase(userGatewayProvider.get(), userCredentialsGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideGetUserBalanceUpdatesUseCaseFactory create(UserModule module,
      Provider<UserGatewayInterface> userGatewayProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    return new UserModule_ProvideGetUserBalanceUpdatesUseCaseFactory(module, userGatewayProvider, userCredentialsGatewayProvider);
  }

  /**
   * The argument order must match provideGetUserBalanceUpdatesUseCase, with the user gateway first
   * and the credentials gateway second.
   */
  public static GetUserBalanceUpdatesUseCase proxyProvideGetUserBalanceUpdatesUseCase(UserModule instance,
      UserGatewayInterface userGatewayInterface,
      UserCredentialsGatewayInterface userCredentialsGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideGetUserBalanceUpdatesUseCase(userGatewayInterface, userCredentialsGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
