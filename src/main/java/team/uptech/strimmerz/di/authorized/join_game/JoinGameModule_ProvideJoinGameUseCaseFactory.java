/*
 * Supplies JoinGameUseCase instances through Dagger. It hands a GameGatewayInterface from its
 * provider to JoinGameModule's builder method and refuses a null result. create() and the static
 * proxy method reach the same result, either from providers or from a gateway the caller already
 * holds.
 */
package team.uptech.strimmerz.di.authorized.join_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.joining.JoinGameUseCase;

public final class JoinGameModule_ProvideJoinGameUseCaseFactory implements Factory<JoinGameUseCase> {
  private final JoinGameModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  public JoinGameModule_ProvideJoinGameUseCaseFactory(JoinGameModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
  }

  @Override
  public JoinGameUseCase get() {
    // The gateway is fetched before the module method runs, on every call, and nothing in this
    // class caches the use case.
    return Preconditions.checkNotNull(module.provideJoinGameUseCase(gameGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JoinGameModule_ProvideJoinGameUseCaseFactory create(JoinGameModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    return new JoinGameModule_ProvideJoinGameUseCaseFactory(module, gameGatewayProvider);
  }

  public static JoinGameUseCase proxyProvideJoinGameUseCase(JoinGameModule instance,
      GameGatewayInterface gameGatewayInterface) {
    // Takes the module instance as an argument, so callers can use it without first constructing a
    // factory.
    return Preconditions.checkNotNull(instance.provideJoinGameUseCase(gameGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
