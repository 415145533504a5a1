/*
 * Supplies a WUSubmitAnswerUseCase by passing a game gateway, a user gateway and the GameHolder to
 * GameLogicModule.provideWUSubmitAnswerUseCase. The constructor and create() only store the module
 * and three providers. No dependency is resolved until get() runs, so the factory can be wired
 * before the values it needs can be produced.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.word_up.WUSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class GameLogicModule_ProvideWUSubmitAnswerUseCaseFactory implements Factory<WUSubmitAnswerUseCase> {
  private final GameLogicModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  private final Provider<UserGatewayInterface> userGatewayInterfaceProvider;

  private final Provider<GameHolder> gameHolderProvider;

  public GameLogicModule_ProvideWUSubmitAnswerUseCaseFactory(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider,
      Provider<GameHolder> gameHolderProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
    this.userGatewayInterfaceProvider = userGatewayInterfaceProvider;
    this.gameHolderProvider = gameHolderProvider;
  }

  /**
   * Each call pulls a value from every provider, gateway first, and asks the module again. Whether
   * the same use case comes back depends on those providers and the module, not on this class. A
   * null result raises a NullPointerException.
   */
  @Override
  public WUSubmitAnswerUseCase get() {
    return Preconditions.checkNotNull(module.provideWUSubmitAnswerUseCase(gameGatewayProvider.get(), userGatewayInterfaceProvider.get(), gameHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideWUSubmitAnswerUseCaseFactory create(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider,
      Provider<GameHolder> gameHolderProvider) {
    return new GameLogicModule_ProvideWUSubmitAnswerUseCaseFactory(module, gameGatewayProvider, userGatewayInterfaceProvider, gameHolderProvider);
  }

  /**
   * Takes already-resolved dependencies in the order provideWUSubmitAnswerUseCase expects and
   * applies the same null check as get().
   */
  public static WUSubmitAnswerUseCase proxyProvideWUSubmitAnswerUseCase(GameLogicModule instance,
      GameGatewayInterface gameGatewayInterface, UserGatewayInterface userGatewayInterface,
      GameHolder gameHolder) {
    return Preconditions.checkNotNull(instance.provideWUSubmitAnswerUseCase(gameGatewayInterface, userGatewayInterface, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
