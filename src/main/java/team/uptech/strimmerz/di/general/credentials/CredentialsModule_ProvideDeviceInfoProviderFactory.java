/*
 * Hands Dagger a DeviceInfoProviderInterface by passing a Context from its Provider into
 * CredentialsModule.provideDeviceInfoProvider. The module and the Provider are fixed at
 * construction. Each get() resolves the Context anew and calls the module method, then throws a
 * NullPointerException with the message if the result is null.
 */
package team.uptech.strimmerz.di.general.credentials;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;

public final class CredentialsModule_ProvideDeviceInfoProviderFactory implements Factory<DeviceInfoProviderInterface> {
  private final CredentialsModule module;

  private final Provider<Context> contextProvider;

  public CredentialsModule_ProvideDeviceInfoProviderFactory(CredentialsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoProviderInterface get() {
    return Preconditions.checkNotNull(
        module.provideDeviceInfoProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CredentialsModule_ProvideDeviceInfoProviderFactory create(CredentialsModule module,
      Provider<Context> contextProvider) {
    return new CredentialsModule_ProvideDeviceInfoProviderFactory(module, contextProvider);
  }

  /**
   * Applies the same null check as get(), but the Context is supplied directly rather than through
   * the Provider.
   */
  public static DeviceInfoProviderInterface proxyProvideDeviceInfoProvider(CredentialsModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeviceInfoProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
