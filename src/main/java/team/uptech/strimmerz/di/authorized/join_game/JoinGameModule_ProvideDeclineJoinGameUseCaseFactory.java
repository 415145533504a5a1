/*
 * Supplies DeclineJoinGameUseCase instances to Dagger. get() takes a GameGatewayInterface from its
 * provider, passes it to JoinGameModule's builder method and rejects a null result. create()
 * builds the factory from the same two inputs. The static proxy method makes the module call with
 * a gateway the caller already holds, so no provider is involved.
 */
package team.uptech.strimmerz.di.authorized.join_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase;

public final class JoinGameModule_ProvideDeclineJoinGameUseCaseFactory implements Factory<DeclineJoinGameUseCase> {
  private final JoinGameModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  public JoinGameModule_ProvideDeclineJoinGameUseCaseFactory(JoinGameModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
  }

  @Override
  public DeclineJoinGameUseCase get() {
    // Each call resolves the gateway again and calls the module again, so whether one instance is
    // reused depends on the provider and the module. A null result raises a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideDeclineJoinGameUseCase(gameGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JoinGameModule_ProvideDeclineJoinGameUseCaseFactory create(JoinGameModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    return new JoinGameModule_ProvideDeclineJoinGameUseCaseFactory(module, gameGatewayProvider);
  }

  public static DeclineJoinGameUseCase proxyProvideDeclineJoinGameUseCase(JoinGameModule instance,
      GameGatewayInterface gameGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideDeclineJoinGameUseCase(gameGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
