/*
 * Supplies a RegisterUseCase from RegisterModule and resolves the auth gateway and user
 * credentials gateway providers only when get() runs. Each get() calls provideRegisterUseCase
 * again, so unless the caller wraps this factory in a cache such as DoubleCheck, each call returns
 * a new use case. create() is used while wiring the graph; proxyProvideRegisterUseCase serves
 * callers that already hold both gateways.
 */
package team.uptech.strimmerz.di.unauthorized.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase;

public final class RegisterModule_ProvideRegisterUseCaseFactory implements Factory<RegisterUseCase> {
  private final RegisterModule module;

  private final Provider<AuthGatewayInterface> authGatewayProvider;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  public RegisterModule_ProvideRegisterUseCaseFactory(RegisterModule module,
      Provider<AuthGatewayInterface> authGatewayProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    this.module = module;
    this.authGatewayProvider = authGatewayProvider;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
  }

  /**
   * The gateways are fetched in the module method's parameter order, auth first, then credentials;
   * a null result throws NullPointerException with the message shown.
   */
  @Override
  public RegisterUseCase get() {
    return Preconditions.checkNotNull(module.provideRegisterUseCase(authGatewayProvider.get(), userCredentialsGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModule_ProvideRegisterUseCaseFactory create(RegisterModule module,
      Provider<AuthGatewayInterface> authGatewayProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    return new RegisterModule_ProvideRegisterUseCaseFactory(module, authGatewayProvider, userCredentialsGatewayProvider);
  }

  /**
   * Bypasses the providers entirely; the same null check applies.
   */
  public static RegisterUseCase proxyProvideRegisterUseCase(RegisterModule instance,
      AuthGatewayInterface authGatewayInterface,
      UserCredentialsGatewayInterface userCredentialsGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideRegisterUseCase(authGatewayInterface, userCredentialsGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
