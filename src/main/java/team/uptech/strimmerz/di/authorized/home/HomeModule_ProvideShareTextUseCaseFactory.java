/*
 * Supplies a GetShareTextUseCase built by HomeModule.provideShareTextUseCase from a
 * StaticConfigGatewayInterface and a GetUserUseCase. get() resolves both Providers on each call,
 * config gateway first, and throws a NullPointerException if the module returns null.
 * proxyProvideShareTextUseCase makes the same call and check with values the caller already holds.
 * create works like the constructor.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface;
import team.uptech.strimmerz.domain.user.GetShareTextUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;

public final class HomeModule_ProvideShareTextUseCaseFactory
    implements Factory<GetShareTextUseCase> {
  private final HomeModule module;

  private final Provider<StaticConfigGatewayInterface> staticConfigGatewayInterfaceProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public HomeModule_ProvideShareTextUseCaseFactory(
      HomeModule module,
      Provider<StaticConfigGatewayInterface> staticConfigGatewayInterfaceProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.module = module;
    this.staticConfigGatewayInterfaceProvider = staticConfigGatewayInterfaceProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  /**
   * Both Providers are asked again on every call, so this factory keeps no instance of its own.
   * Any reuse comes from the Providers or from the module method.
   */
  @Override
  public GetShareTextUseCase get() {
    return Preconditions.checkNotNull(
        module.provideShareTextUseCase(
            staticConfigGatewayInterfaceProvider.get(), getUserUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideShareTextUseCaseFactory create(
      HomeModule module,
      Provider<StaticConfigGatewayInterface> staticConfigGatewayInterfaceProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new HomeModule_ProvideShareTextUseCaseFactory(
        module, staticConfigGatewayInterfaceProvider, getUserUseCaseProvider);
  }

  public static GetShareTextUseCase proxyProvideShareTextUseCase(
      HomeModule instance,
      StaticConfigGatewayInterface staticConfigGatewayInterface,
      GetUserUseCase getUserUseCase) {
    return Preconditions.checkNotNull(
        instance.provideShareTextUseCase(staticConfigGatewayInterface, getUserUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
