/*
 * Supplies the AppVersionGatewayInterface by fetching an AppVersionsAPI from its provider and
 * passing it to StartAppModule.provideAppVersionGateway. The result is the gateway type that the
 * app version use case factory takes as input.
 */
package team.uptech.strimmerz.di.unauthorized.start_app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.AppVersionsAPI;
import team.uptech.strimmerz.domain.app_start.AppVersionGatewayInterface;

@SuppressWarnings("DuplicateExceptions")
public final class StartAppModule_ProvideAppVersionGatewayFactory implements Factory<AppVersionGatewayInterface> {
  private final StartAppModule module;

  private final Provider<AppVersionsAPI> appVersionsAPIProvider;

  public StartAppModule_ProvideAppVersionGatewayFactory(StartAppModule module,
      Provider<AppVersionsAPI> appVersionsAPIProvider) {
    this.module = module;
    this.appVersionsAPIProvider = appVersionsAPIProvider;
  }

  @Override
  public AppVersionGatewayInterface get() {
    // The API is fetched anew on every get call, and the module method runs each time. A null
    // gateway raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAppVersionGateway(appVersionsAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartAppModule_ProvideAppVersionGatewayFactory create(StartAppModule module,
      Provider<AppVersionsAPI> appVersionsAPIProvider) {
    return new StartAppModule_ProvideAppVersionGatewayFactory(module, appVersionsAPIProvider);
  }

  /**
   * Same module call without providers, for code that already holds an AppVersionsAPI.
   */
  public static AppVersionGatewayInterface proxyProvideAppVersionGateway(StartAppModule instance,
      AppVersionsAPI appVersionsAPI) {
    return Preconditions.checkNotNull(instance.provideAppVersionGateway(appVersionsAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
