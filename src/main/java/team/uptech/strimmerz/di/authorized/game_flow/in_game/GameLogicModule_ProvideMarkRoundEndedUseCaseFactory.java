/*
 * Supplies MarkRoundEndedUseCase to Dagger by asking GameLogicModule.provideMarkRoundEndedUseCase,
 * with the game gateway as its only dependency. create builds the factory, and the proxy method
 * calls the module directly with a gateway the caller already has.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;

public final class GameLogicModule_ProvideMarkRoundEndedUseCaseFactory implements Factory<MarkRoundEndedUseCase> {
  private final GameLogicModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  public GameLogicModule_ProvideMarkRoundEndedUseCaseFactory(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
  }

  @Override
  public MarkRoundEndedUseCase get() {
    // Fetches the gateway again on every call. If the module returns null, this throws
    // NullPointerException with the message below instead of handing null to the graph.
    return Preconditions.checkNotNull(
        module.provideMarkRoundEndedUseCase(gameGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideMarkRoundEndedUseCaseFactory create(GameLogicModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    return new GameLogicModule_ProvideMarkRoundEndedUseCaseFactory(module, gameGatewayProvider);
  }

  public static MarkRoundEndedUseCase proxyProvideMarkRoundEndedUseCase(GameLogicModule instance,
      GameGatewayInterface gameGateway) {
    return Preconditions.checkNotNull(
        instance.provideMarkRoundEndedUseCase(gameGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
