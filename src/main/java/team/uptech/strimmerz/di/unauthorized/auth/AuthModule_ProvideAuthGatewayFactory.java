/*
 * Supplies an AuthGatewayInterface by delegating to AuthModule.provideAuthGateway. On each get()
 * call it resolves four providers (the unauthorized API, device info, version code and
 * user-credentials gateway) and passes their values to the module, then rejects a null result. The
 * static create method builds the factory from the same module and providers.
 * proxyProvideAuthGateway skips the providers and calls the module with values the caller already
 * holds.
 */
package team.uptech.strimmerz.di.unauthorized.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;
import team.uptech.strimmerz.data.api.UnauthorizedAPI;
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;

public final class AuthModule_ProvideAuthGatewayFactory implements Factory<AuthGatewayInterface> {
  private final AuthModule module;

  private final Provider<UnauthorizedAPI> apiProvider;

  private final Provider<DeviceInfoProviderInterface> deviceInfoProvider;

  /**
   * Yields the version code as a boxed Integer, whereas proxyProvideAuthGateway takes a primitive
   * int for the same argument.
   */
  private final Provider<Integer> versionCodeProvider;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  public AuthModule_ProvideAuthGatewayFactory(AuthModule module,
      Provider<UnauthorizedAPI> apiProvider,
      Provider<DeviceInfoProviderInterface> deviceInfoProvider,
      Provider<Integer> versionCodeProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
  }

  /**
   * Nothing is cached here: each call asks every provider again and invokes the module anew. The
   * providers are read in argument order (API, device info, version code, credentials), so a
   * provider that throws stops the call before the module is reached.
   */
  @Override
  public AuthGatewayInterface get() {
    // checkNotNull throws NullPointerException with the given message if the module returns null,
    // so a caller of get() never receives null.
    return Preconditions.checkNotNull(
        module.provideAuthGateway(apiProvider.get(), deviceInfoProvider.get(), versionCodeProvider.get(), userCredentialsGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideAuthGatewayFactory create(AuthModule module,
      Provider<UnauthorizedAPI> apiProvider,
      Provider<DeviceInfoProviderInterface> deviceInfoProvider,
      Provider<Integer> versionCodeProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    return new AuthModule_ProvideAuthGatewayFactory(module, apiProvider, deviceInfoProvider, versionCodeProvider, userCredentialsGatewayProvider);
  }

  public static AuthGatewayInterface proxyProvideAuthGateway(AuthModule instance,
      UnauthorizedAPI api, DeviceInfoProviderInterface deviceInfoProvider, int versionCode,
      UserCredentialsGatewayInterface userCredentialsGateway) {
    return Preconditions.checkNotNull(
        instance.provideAuthGateway(api, deviceInfoProvider, versionCode, userCredentialsGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
