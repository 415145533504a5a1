/*
 * Provides the GetLobbyDataUseCase by passing a HomeGatewayInterface to
 * GenericPageModule.provideGetLobbyInfoUseCase. A GetLobbyDataUseCase is also the first input of
 * the home template presenter factory in this package. get() pulls the gateway from its Provider
 * and delegates, while the static proxy takes a gateway the caller already holds.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase;
import team.uptech.strimmerz.domain.home.HomeGatewayInterface;

public final class GenericPageModule_ProvideGetLobbyInfoUseCaseFactory implements Factory<GetLobbyDataUseCase> {
  private final GenericPageModule module;

  private final Provider<HomeGatewayInterface> homeGatewayInterfaceProvider;

  public GenericPageModule_ProvideGetLobbyInfoUseCaseFactory(GenericPageModule module,
      Provider<HomeGatewayInterface> homeGatewayInterfaceProvider) {
    this.module = module;
    this.homeGatewayInterfaceProvider = homeGatewayInterfaceProvider;
  }

  @Override
  public GetLobbyDataUseCase get() {
    // The home gateway is resolved on each call; a null from the module ends in a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetLobbyInfoUseCase(homeGatewayInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GenericPageModule_ProvideGetLobbyInfoUseCaseFactory create(GenericPageModule module,
      Provider<HomeGatewayInterface> homeGatewayInterfaceProvider) {
    return new GenericPageModule_ProvideGetLobbyInfoUseCaseFactory(module, homeGatewayInterfaceProvider);
  }

  public static GetLobbyDataUseCase proxyProvideGetLobbyInfoUseCase(GenericPageModule instance,
      HomeGatewayInterface homeGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideGetLobbyInfoUseCase(homeGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
