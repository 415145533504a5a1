/*
 * Supplies THSubmitAnswerUseCase to Dagger through GameLogicModule.provideTHSubmitAnswerUseCase.
 * The use case is built from a game gateway, a user gateway and a game holder. Each get() fetches
 * these anew, calls the module and rejects null. create mirrors the constructor, and the proxy
 * method runs the module call on values the caller supplies.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.hunt.THSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class GameLogicModule_ProvideTHSubmitAnswerUseCaseFactory implements Factory<THSubmitAnswerUseCase> {
  private final GameLogicModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  private final Provider<UserGatewayInterface> userGatewayInterfaceProvider;

  private final Provider<GameHolder> gameHolderProvider;

  public GameLogicModule_ProvideTHSubmitAnswerUseCaseFactory(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider,
      Provider<GameHolder> gameHolderProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
    this.userGatewayInterfaceProvider = userGatewayInterfaceProvider;
    this.gameHolderProvider = gameHolderProvider;
  }

  @Override
  public THSubmitAnswerUseCase get() {
    // Providers are asked in the order game gateway, user gateway, game holder. An exception from
    // any of them stops the call. A null result throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideTHSubmitAnswerUseCase(gameGatewayProvider.get(), userGatewayInterfaceProvider.get(), gameHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideTHSubmitAnswerUseCaseFactory create(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider,
      Provider<GameHolder> gameHolderProvider) {
    // Same effect as the constructor, taking the three providers in the same order.
    return new GameLogicModule_ProvideTHSubmitAnswerUseCaseFactory(module, gameGatewayProvider, userGatewayInterfaceProvider, gameHolderProvider);
  }

  public static THSubmitAnswerUseCase proxyProvideTHSubmitAnswerUseCase(GameLogicModule instance,
      GameGatewayInterface gameGateway, UserGatewayInterface userGateway, GameHolder gameHolder) {
    // Bypasses the providers but keeps the same null check as get().
    return Preconditions.checkNotNull(
        instance.provideTHSubmitAnswerUseCase(gameGateway, userGateway, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
