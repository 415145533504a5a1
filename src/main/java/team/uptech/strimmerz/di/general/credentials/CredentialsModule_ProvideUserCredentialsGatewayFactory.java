/*
 * Assembles a UserCredentialsGatewayInterface for Dagger from a LocalCredentialsStorageInterface
 * and a DeviceInfoProviderInterface via CredentialsModule.provideUserCredentialsGateway. Both
 * inputs arrive as Providers that are stored at construction and resolved only inside get(), so
 * their creation waits until a gateway is requested. The static proxy method takes the two inputs
 * already resolved. Both paths reject a null gateway with a NullPointerException.
 */
package team.uptech.strimmerz.di.general.credentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;
import team.uptech.strimmerz.data.local.LocalCredentialsStorageInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;

public final class CredentialsModule_ProvideUserCredentialsGatewayFactory implements Factory<UserCredentialsGatewayInterface> {
  private final CredentialsModule module;

  private final Provider<LocalCredentialsStorageInterface> localStorageProvider;

  /**
   * This field holds a Provider of the device info provider, not the device info provider itself.
   */
  private final Provider<DeviceInfoProviderInterface> deviceInfoProvider;

  public CredentialsModule_ProvideUserCredentialsGatewayFactory(CredentialsModule module,
      Provider<LocalCredentialsStorageInterface> localStorageProvider,
      Provider<DeviceInfoProviderInterface> deviceInfoProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public UserCredentialsGatewayInterface get() {
    // Local storage is resolved before device info, following Java's left-to-right argument order,
    // so a failure in the first stops the second from being requested.
    return Preconditions.checkNotNull(
        module.provideUserCredentialsGateway(localStorageProvider.get(), deviceInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CredentialsModule_ProvideUserCredentialsGatewayFactory create(
      CredentialsModule module, Provider<LocalCredentialsStorageInterface> localStorageProvider,
      Provider<DeviceInfoProviderInterface> deviceInfoProvider) {
    return new CredentialsModule_ProvideUserCredentialsGatewayFactory(module, localStorageProvider, deviceInfoProvider);
  }

  public static UserCredentialsGatewayInterface proxyProvideUserCredentialsGateway(
      CredentialsModule instance, LocalCredentialsStorageInterface localStorage,
      DeviceInfoProviderInterface deviceInfoProvider) {
    return Preconditions.checkNotNull(
        instance.provideUserCredentialsGateway(localStorage, deviceInfoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
