/*
 * Provides the SplashGatewayInterface by combining a SplashAPI and a user credentials gateway,
 * both drawn from providers, through StartAppModule.provideSplashContentsGateway. Although it sits
 * with the start-app bindings, its output type is the splash gateway that the splash presenter
 * factory expects.
 */
package team.uptech.strimmerz.di.unauthorized.start_app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.SplashAPI;
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;

@SuppressWarnings("DuplicateExceptions")
public final class StartAppModule_ProvideSplashContentsGatewayFactory implements Factory<SplashGatewayInterface> {
  private final StartAppModule module;

  private final Provider<SplashAPI> splashAPIProvider;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider;

  /**
   * Holds the module and both providers unresolved; no API or credentials gateway is obtained
   * until get runs.
   */
  public StartAppModule_ProvideSplashContentsGatewayFactory(StartAppModule module,
      Provider<SplashAPI> splashAPIProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider) {
    this.module = module;
    this.splashAPIProvider = splashAPIProvider;
    this.userCredentialsGatewayInterfaceProvider = userCredentialsGatewayInterfaceProvider;
  }

  @Override
  public SplashGatewayInterface get() {
    // Each call fetches the API first, then the credentials gateway, and calls the module method
    // once. A null gateway becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSplashContentsGateway(splashAPIProvider.get(), userCredentialsGatewayInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartAppModule_ProvideSplashContentsGatewayFactory create(StartAppModule module,
      Provider<SplashAPI> splashAPIProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider) {
    return new StartAppModule_ProvideSplashContentsGatewayFactory(module, splashAPIProvider, userCredentialsGatewayInterfaceProvider);
  }

  /**
   * Direct form for callers that already hold both values, under the same null rule.
   */
  public static SplashGatewayInterface proxyProvideSplashContentsGateway(StartAppModule instance,
      SplashAPI splashAPI, UserCredentialsGatewayInterface userCredentialsGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideSplashContentsGateway(splashAPI, userCredentialsGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
