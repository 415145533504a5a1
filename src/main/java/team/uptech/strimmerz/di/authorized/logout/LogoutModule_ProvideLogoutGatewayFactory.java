/*
 * Produces the LogoutGatewayInterface by asking its provider for a LogoutAPI and passing it to
 * LogoutModule. The static proxy method does the same with an API the caller already holds. A null
 * gateway from the module ends in a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.LogoutAPI;
import team.uptech.strimmerz.domain.auth.gateways.LogoutGatewayInterface;

public final class LogoutModule_ProvideLogoutGatewayFactory implements Factory<LogoutGatewayInterface> {
  private final LogoutModule module;

  private final Provider<LogoutAPI> apiProvider;

  public LogoutModule_ProvideLogoutGatewayFactory(LogoutModule module,
      Provider<LogoutAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LogoutGatewayInterface get() {
    // Each call fetches the API and calls the module again, so whether the same gateway comes back
    // is decided by the provider and the module, not by this class.
    return Preconditions.checkNotNull(module.provideLogoutGateway(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogoutModule_ProvideLogoutGatewayFactory create(LogoutModule module,
      Provider<LogoutAPI> apiProvider) {
    return new LogoutModule_ProvideLogoutGatewayFactory(module, apiProvider);
  }

  public static LogoutGatewayInterface proxyProvideLogoutGateway(LogoutModule instance,
      LogoutAPI api) {
    return Preconditions.checkNotNull(instance.provideLogoutGateway(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
