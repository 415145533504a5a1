/*
 * Builds a LoginUseCase through AuthModule.provideLoginUseCase, feeding it an auth gateway, a
 * user-credentials gateway and a session gateway. The three providers are stored at construction
 * but are read only when get() runs, so each request resolves them at that moment rather than when
 * the factory is wired. create mirrors the constructor, and proxyProvideLoginUseCase takes the
 * three gateways directly.
 */
package team.uptech.strimmerz.di.unauthorized.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase;
import team.uptech.strimmerz.domain.session.SessionGatewayInterface;

public final class AuthModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final AuthModule module;

  private final Provider<AuthGatewayInterface> authGatewayProvider;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  private final Provider<SessionGatewayInterface> sessionGatewayProvider;

  public AuthModule_ProvideLoginUseCaseFactory(AuthModule module,
      Provider<AuthGatewayInterface> authGatewayProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider,
      Provider<SessionGatewayInterface> sessionGatewayProvider) {
    this.module = module;
    this.authGatewayProvider = authGatewayProvider;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
    this.sessionGatewayProvider = sessionGatewayProvider;
  }

  /**
   * Arguments come from the providers left to right: auth gateway, then credentials gateway, then
   * session gateway. If any provider throws, the module method is never called.
   */
  @Override
  public LoginUseCase get() {
    return Preconditions.checkNotNull(module.provideLoginUseCase(authGatewayProvider.get(), userCredentialsGatewayProvider.get(), sessionGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideLoginUseCaseFactory create(AuthModule module,
      Provider<AuthGatewayInterface> authGatewayProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider,
      Provider<SessionGatewayInterface> sessionGatewayProvider) {
    return new AuthModule_ProvideLoginUseCaseFactory(module, authGatewayProvider, userCredentialsGatewayProvider, sessionGatewayProvider);
  }

  /**
   * Takes already-resolved gateways instead of providers, yet still applies the same non-null
   * check and throws NullPointerException if the module returns null.
   */
  public static LoginUseCase proxyProvideLoginUseCase(AuthModule instance,
      AuthGatewayInterface authGateway, UserCredentialsGatewayInterface userCredentialsGateway,
      SessionGatewayInterface sessionGateway) {
    return Preconditions.checkNotNull(instance.provideLoginUseCase(authGateway, userCredentialsGateway, sessionGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
