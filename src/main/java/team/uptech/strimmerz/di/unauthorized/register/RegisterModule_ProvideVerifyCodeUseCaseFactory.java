/*
 * Supplies a VerifyCodeUseCase from RegisterModule and resolves the credentials and auth gateway
 * providers lazily inside get(). Each get() calls the module again, so sharing depends on an outer
 * cache such as DoubleCheck. The constructor and create() take the credentials provider first and
 * the auth provider second, the reverse of the register use case factory. The two Provider types
 * differ, so swapping them fails to compile.
 */
package team.uptech.strimmerz.di.unauthorized.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase;

public final class RegisterModule_ProvideVerifyCodeUseCaseFactory implements Factory<VerifyCodeUseCase> {
  private final RegisterModule module;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  private final Provider<AuthGatewayInterface> authGatewayProvider;

  public RegisterModule_ProvideVerifyCodeUseCaseFactory(RegisterModule module,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider,
      Provider<AuthGatewayInterface> authGatewayProvider) {
    this.module = module;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
    this.authGatewayProvider = authGatewayProvider;
  }

  /**
   * Credentials are resolved before the auth gateway, matching provideVerifyCodeUseCase; a null
   * result throws NullPointerException with the message shown.
   */
  @Override
  public VerifyCodeUseCase get() {
    return Preconditions.checkNotNull(module.provideVerifyCodeUseCase(userCredentialsGatewayProvider.get(), authGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModule_ProvideVerifyCodeUseCaseFactory create(RegisterModule module,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider,
      Provider<AuthGatewayInterface> authGatewayProvider) {
    return new RegisterModule_ProvideVerifyCodeUseCaseFactory(module, userCredentialsGatewayProvider, authGatewayProvider);
  }

  /**
   * Takes already-resolved gateways in the same credentials-then-auth order and applies the same
   * null check.
   */
  public static VerifyCodeUseCase proxyProvideVerifyCodeUseCase(RegisterModule instance,
      UserCredentialsGatewayInterface userCredentialsGatewayInterface,
      AuthGatewayInterface authGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideVerifyCodeUseCase(userCredentialsGatewayInterface, authGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
