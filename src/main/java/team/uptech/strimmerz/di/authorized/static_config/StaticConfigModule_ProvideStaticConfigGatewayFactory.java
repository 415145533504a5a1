/*
 * Yields the StaticConfigGatewayInterface binding by calling
 * StaticConfigModule.provideStaticConfigGateway with a StaticConfigAPI taken from its provider.
 * get() resolves the API on each call, while proxyProvideStaticConfigGateway takes an API that is
 * already built; both throw NullPointerException if the module returns null.
 */
package team.uptech.strimmerz.di.authorized.static_config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.StaticConfigAPI;
import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface;

public final class StaticConfigModule_ProvideStaticConfigGatewayFactory implements Factory<StaticConfigGatewayInterface> {
  private final StaticConfigModule module;

  private final Provider<StaticConfigAPI> staticConfigAPIProvider;

  public StaticConfigModule_ProvideStaticConfigGatewayFactory(StaticConfigModule module,
      Provider<StaticConfigAPI> staticConfigAPIProvider) {
    this.module = module;
    this.staticConfigAPIProvider = staticConfigAPIProvider;
  }

  @Override
  public StaticConfigGatewayInterface get() {
    // This factory holds no cached instance, so each call invokes the module again.
    return Preconditions.checkNotNull(module.provideStaticConfigGateway(staticConfigAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StaticConfigModule_ProvideStaticConfigGatewayFactory create(StaticConfigModule module,
      Provider<StaticConfigAPI> staticConfigAPIProvider) {
    return new StaticConfigModule_ProvideStaticConfigGatewayFactory(module, staticConfigAPIProvider);
  }

  /**
   * Bypasses providers for callers that already hold the module and the API.
   */
  public static StaticConfigGatewayInterface proxyProvideStaticConfigGateway(StaticConfigModule instance,
      StaticConfigAPI staticConfigAPI) {
    return Preconditions.checkNotNull(instance.provideStaticConfigGateway(staticConfigAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
