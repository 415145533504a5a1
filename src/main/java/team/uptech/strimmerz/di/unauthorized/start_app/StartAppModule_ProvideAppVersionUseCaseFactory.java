/*
 * Builds an AppVersionUseCase from an app version gateway and an integer version code, both drawn
 * from providers and passed to StartAppModule.provideAppVersionUseCase. The gateway input matches
 * the type produced by the app version gateway factory. The resulting use case matches one of the
 * inputs of the splash presenter factory.
 */
package team.uptech.strimmerz.di.unauthorized.start_app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.app_start.AppVersionGatewayInterface;
import team.uptech.strimmerz.domain.app_start.AppVersionUseCase;

@SuppressWarnings("DuplicateExceptions")
public final class StartAppModule_ProvideAppVersionUseCaseFactory implements Factory<AppVersionUseCase> {
  private final StartAppModule module;

  private final Provider<AppVersionGatewayInterface> appVersionGatewayProvider;

  private final Provider<Integer> versionCodeProvider;

  public StartAppModule_ProvideAppVersionUseCaseFactory(StartAppModule module,
      Provider<AppVersionGatewayInterface> appVersionGatewayProvider,
      Provider<Integer> versionCodeProvider) {
    this.module = module;
    this.appVersionGatewayProvider = appVersionGatewayProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public AppVersionUseCase get() {
    // The gateway and then the version code are fetched on each call. A null use case raises a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideAppVersionUseCase(appVersionGatewayProvider.get(), versionCodeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartAppModule_ProvideAppVersionUseCaseFactory create(StartAppModule module,
      Provider<AppVersionGatewayInterface> appVersionGatewayProvider,
      Provider<Integer> versionCodeProvider) {
    return new StartAppModule_ProvideAppVersionUseCaseFactory(module, appVersionGatewayProvider, versionCodeProvider);
  }

  /**
   * Takes the version code as a primitive int, unlike the Integer provider used by get; otherwise
   * it makes the same module call with the same null check.
   */
  public static AppVersionUseCase proxyProvideAppVersionUseCase(StartAppModule instance,
      AppVersionGatewayInterface appVersionGateway, int versionCode) {
    return Preconditions.checkNotNull(instance.provideAppVersionUseCase(appVersionGateway, versionCode), "Cannot return null from a non-@Nullable @Provides method");
  }
}
