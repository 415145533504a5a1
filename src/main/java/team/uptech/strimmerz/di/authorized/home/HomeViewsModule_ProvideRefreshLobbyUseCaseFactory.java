/*
 * Supplies a RefreshLobbyUseCase by taking a GameGatewayInterface from its provider and handing it
 * to HomeViewsModule.provideRefreshLobbyUseCase. The gateway is resolved only when get() runs, not
 * at construction. The static proxy performs the same call on a gateway the caller already has.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.home.RefreshLobbyUseCase;

public final class HomeViewsModule_ProvideRefreshLobbyUseCaseFactory implements Factory<RefreshLobbyUseCase> {
  private final HomeViewsModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  public HomeViewsModule_ProvideRefreshLobbyUseCaseFactory(HomeViewsModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
  }

  @Override
  public RefreshLobbyUseCase get() {
    // Every get() asks the provider for a gateway and the module for a use case anew; a null use
    // case raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRefreshLobbyUseCase(gameGatewayProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewsModule_ProvideRefreshLobbyUseCaseFactory create(HomeViewsModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    return new HomeViewsModule_ProvideRefreshLobbyUseCaseFactory(module, gameGatewayProvider);
  }

  public static RefreshLobbyUseCase proxyProvideRefreshLobbyUseCase(HomeViewsModule instance,
      GameGatewayInterface gameGateway) {
    return Preconditions.checkNotNull(instance.provideRefreshLobbyUseCase(gameGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
