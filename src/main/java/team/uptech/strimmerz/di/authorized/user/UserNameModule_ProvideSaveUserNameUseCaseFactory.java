/*
 * Supplies SaveUserNameUseCase from UserNameModule, which is a separate module from UserModule,
 * using a UserGatewayInterface taken from its provider. get() resolves the gateway on each call
 * and throws NullPointerException if the module returns null, and the static proxy applies the
 * same rule to a gateway passed in.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.SaveUserNameUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class UserNameModule_ProvideSaveUserNameUseCaseFactory implements Factory<SaveUserNameUseCase> {
  private final UserNameModule module;

  /**
   * Its type is the same as the gateway input of the UserModule use-case factories.
   */
  private final Provider<UserGatewayInterface> userGatewayProvider;

  public UserNameModule_ProvideSaveUserNameUseCaseFactory(UserNameModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    this.module = module;
    this.userGatewayProvider = userGatewayProvider;
  }

  @Override
  public SaveUserNameUseCase get() {
    return Preconditions.checkNotNull(module.provideSaveUserNameUseCase(userGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserNameModule_ProvideSaveUserNameUseCaseFactory create(UserNameModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    return new UserNameModule_ProvideSaveUserNameUseCaseFactory(module, userGatewayProvider);
  }

  /**
   * Lets callers build the use case without going through a provider.
   */
  public static SaveUserNameUseCase proxyProvideSaveUserNameUseCase(UserNameModule instance,
      UserGatewayInterface userGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideSaveUserNameUseCase(userGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
