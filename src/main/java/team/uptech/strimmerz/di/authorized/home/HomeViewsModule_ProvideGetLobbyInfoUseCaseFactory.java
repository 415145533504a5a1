/*
 * Supplies a GetLobbyDataUseCase from HomeViewsModule.provideGetLobbyInfoUseCase, given a
 * HomeGatewayInterface from its Provider. get() repeats the lookup and the module call on each
 * request and rejects a null result. proxyProvideGetLobbyInfoUseCase uses a gateway the caller
 * already holds.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase;
import team.uptech.strimmerz.domain.home.HomeGatewayInterface;

public final class HomeViewsModule_ProvideGetLobbyInfoUseCaseFactory
    implements Factory<GetLobbyDataUseCase> {
  private final HomeViewsModule module;

  private final Provider<HomeGatewayInterface> homeGatewayInterfaceProvider;

  public HomeViewsModule_ProvideGetLobbyInfoUseCaseFactory(
      HomeViewsModule module, Provider<HomeGatewayInterface> homeGatewayInterfaceProvider) {
    this.module = module;
    this.homeGatewayInterfaceProvider = homeGatewayInterfaceProvider;
  }

  /**
   * The module method's name speaks of lobby info, but the bound type is GetLobbyDataUseCase, and
   * that is the type consumers ask for. A null return throws a NullPointerException with the
   * message below.
   */
  @Override
  public GetLobbyDataUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetLobbyInfoUseCase(homeGatewayInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewsModule_ProvideGetLobbyInfoUseCaseFactory create(
      HomeViewsModule module, Provider<HomeGatewayInterface> homeGatewayInterfaceProvider) {
    return new HomeViewsModule_ProvideGetLobbyInfoUseCaseFactory(
        module, homeGatewayInterfaceProvider);
  }

  public static GetLobbyDataUseCase proxyProvideGetLobbyInfoUseCase(
      HomeViewsModule instance, HomeGatewayInterface homeGatewayInterface) {
    return Preconditions.checkNotNull(
        instance.provideGetLobbyInfoUseCase(homeGatewayInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
