/*
 * Assembles the LogoutUseCase from four gateways: user credentials, logout, user and game. Each
 * comes from its own provider and is passed in that order to LogoutModule's builder method. get()
 * resolves all four on every call, and create() stores the providers in a new factory. The static
 * proxy method takes the module instance and already resolved gateways instead. A null use case
 * from the module ends in a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.LogoutGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class LogoutModule_ProvideLogoutUseCaseFactory implements Factory<LogoutUseCase> {
  private final LogoutModule module;

  /**
   * The four provider fields follow the same order as the module method's parameters, and get()
   * passes their values to it by position.
   */
  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider;

  private final Provider<LogoutGatewayInterface> logoutGatewayInterfaceProvider;

  private final Provider<UserGatewayInterface> userGatewayInterfaceProvider;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  public LogoutModule_ProvideLogoutUseCaseFactory(LogoutModule module,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider,
      Provider<LogoutGatewayInterface> logoutGatewayInterfaceProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    this.module = module;
    this.userCredentialsGatewayInterfaceProvider = userCredentialsGatewayInterfaceProvider;
    this.logoutGatewayInterfaceProvider = logoutGatewayInterfaceProvider;
    this.userGatewayInterfaceProvider = userGatewayInterfaceProvider;
    this.gameGatewayProvider = gameGatewayProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Java evaluates the four provider calls left to right, so the credentials gateway is resolved
    // first and the game gateway last. If any provider throws, the module method is never reached.
    return Preconditions.checkNotNull(module.provideLogoutUseCase(userCredentialsGatewayInterfaceProvider.get(), logoutGatewayInterfaceProvider.get(), userGatewayInterfaceProvider.get(), gameGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogoutModule_ProvideLogoutUseCaseFactory create(LogoutModule module,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider,
      Provider<LogoutGatewayInterface> logoutGatewayInterfaceProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    return new LogoutModule_ProvideLogoutUseCaseFactory(module, userCredentialsGatewayInterfaceProvider, logoutGatewayInterfaceProvider, userGatewayInterfaceProvider, gameGatewayProvider);
  }

  public static LogoutUseCase proxyProvideLogoutUseCase(LogoutModule instance,
      UserCredentialsGatewayInterface userCredentialsGatewayInterface,
      LogoutGatewayInterface logoutGatewayInterface, UserGatewayInterface userGatewayInterface,
      GameGatewayInterface gameGatewayInterface) {
    // Applies the same null check as get() but uses the given gateways as they are, with no
    // providers involved.
    return Preconditions.checkNotNull(instance.provideLogoutUseCase(userCredentialsGatewayInterface, logoutGatewayInterface, userGatewayInterface, gameGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
