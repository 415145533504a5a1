/*
 * Builds a FinishHuntAnswerWaitingUseCase through
 * GameLogicModule.provideFinishIncorrectHuntAnswerWaitingUseCase, which needs only a game gateway.
 * get resolves the gateway from its provider on each call, while the static proxy takes a gateway
 * directly. Both paths reject a null result from the module.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.hunt.FinishHuntAnswerWaitingUseCase;

public final class GameLogicModule_ProvideFinishIncorrectHuntAnswerWaitingUseCaseFactory implements Factory<FinishHuntAnswerWaitingUseCase> {
    private final GameLogicModule module;

    private final Provider<GameGatewayInterface> gameGatewayProvider;

    /**
     * Arguments are stored without checks, so a null module or provider shows up only as a
     * NullPointerException when get runs.
     */
    public GameLogicModule_ProvideFinishIncorrectHuntAnswerWaitingUseCaseFactory(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider) {
        this.module = module;
        this.gameGatewayProvider = gameGatewayProvider;
    }

    @Override public FinishHuntAnswerWaitingUseCase get() {
        return Preconditions.checkNotNull(
                module.provideFinishIncorrectHuntAnswerWaitingUseCase(gameGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideFinishIncorrectHuntAnswerWaitingUseCaseFactory create(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider) {
        return new GameLogicModule_ProvideFinishIncorrectHuntAnswerWaitingUseCaseFactory(module, gameGatewayProvider);
    }

    /**
     * Lets a caller that holds a module and a gateway obtain the use case without wrapping the
     * gateway in a Provider.
     */
    public static FinishHuntAnswerWaitingUseCase proxyProvideFinishIncorrectHuntAnswerWaitingUseCase(GameLogicModule instance, GameGatewayInterface gameGateway) {
        return Preconditions.checkNotNull(instance.provideFinishIncorrectHuntAnswerWaitingUseCase(gameGateway), "Cannot return null from a non-@Nullable @Provides method");
    }
}
