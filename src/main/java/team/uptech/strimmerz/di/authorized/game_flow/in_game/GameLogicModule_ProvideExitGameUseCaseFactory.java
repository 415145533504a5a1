/*
 * Builds an ExitShowUseCase through the module's provideExitGameUseCase from a game gateway and a
 * GameFlow, each pulled from its provider when get is called. The factory stores the module and
 * the providers, resolves them lazily, and null-checks the module's result.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.exiting.ExitShowUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;

public final class GameLogicModule_ProvideExitGameUseCaseFactory implements Factory<ExitShowUseCase> {
  private final GameLogicModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  private final Provider<GameFlow> gameFlowProvider;

  public GameLogicModule_ProvideExitGameUseCaseFactory(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider, Provider<GameFlow> gameFlowProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
    this.gameFlowProvider = gameFlowProvider;
  }

  @Override
  public ExitShowUseCase get() {
    // The gateway is passed before the flow, matching the module parameters. Every get makes a
    // fresh module call, so whether two consumers share one GameFlow depends on its provider.
    return Preconditions.checkNotNull(module.provideExitGameUseCase(gameGatewayProvider.get(), gameFlowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideExitGameUseCaseFactory create(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider, Provider<GameFlow> gameFlowProvider) {
    return new GameLogicModule_ProvideExitGameUseCaseFactory(module, gameGatewayProvider, gameFlowProvider);
  }

  /**
   * This static variant is for callers that already hold both instances, and it keeps the same
   * null check.
   */
  public static ExitShowUseCase proxyProvideExitGameUseCase(GameLogicModule instance,
      GameGatewayInterface gameGateway, GameFlow gameFlow) {
    return Preconditions.checkNotNull(instance.provideExitGameUseCase(gameGateway, gameFlow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
