/*
 * Supplies a GetBalanceInfoUseCase built by HomeViewsModule.provideGetBalanceUseCase from a
 * HomeGatewayInterface and a UserGatewayInterface. get() resolves both on each call, home gateway
 * first, and throws a NullPointerException if the module returns null.
 * proxyProvideGetBalanceUseCase does the same with instances the caller already holds. create
 * works like the constructor.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.home.GetBalanceInfoUseCase;
import team.uptech.strimmerz.domain.home.HomeGatewayInterface;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class HomeViewsModule_ProvideGetBalanceUseCaseFactory
    implements Factory<GetBalanceInfoUseCase> {
  private final HomeViewsModule module;

  private final Provider<HomeGatewayInterface> homeGatewayInterfaceProvider;

  /**
   * Yields the user gateway, which is passed second. The two gateway types differ, so reordering
   * the arguments would not compile.
   */
  private final Provider<UserGatewayInterface> userGatewayProvider;

  public HomeViewsModule_ProvideGetBalanceUseCaseFactory(
      HomeViewsModule module,
      Provider<HomeGatewayInterface> homeGatewayInterfaceProvider,
      Provider<UserGatewayInterface> userGatewayProvider) {
    this.module = module;
    this.homeGatewayInterfaceProvider = homeGatewayInterfaceProvider;
    this.userGatewayProvider = userGatewayProvider;
  }

  /**
   * No instance is kept between calls: each call goes back to both Providers and to the module
   * method.
   */
  @Override
  public GetBalanceInfoUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetBalanceUseCase(
            homeGatewayInterfaceProvider.get(), userGatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewsModule_ProvideGetBalanceUseCaseFactory create(
      HomeViewsModule module,
      Provider<HomeGatewayInterface> homeGatewayInterfaceProvider,
      Provider<UserGatewayInterface> userGatewayProvider) {
    return new HomeViewsModule_ProvideGetBalanceUseCaseFactory(
        module, homeGatewayInterfaceProvider, userGatewayProvider);
  }

  public static GetBalanceInfoUseCase proxyProvideGetBalanceUseCase(
      HomeViewsModule instance,
      HomeGatewayInterface homeGatewayInterface,
      UserGatewayInterface userGatewayInterface) {
    return Preconditions.checkNotNull(
        instance.provideGetBalanceUseCase(homeGatewayInterface, userGatewayInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
