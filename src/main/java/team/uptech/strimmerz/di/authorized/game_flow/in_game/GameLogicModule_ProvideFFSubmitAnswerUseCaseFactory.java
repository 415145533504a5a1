/*
 * Supplies an FFSubmitAnswerUseCase to Dagger by delegating to
 * GameLogicModule.provideFFSubmitAnswerUseCase. The constructor or create stores the module and
 * three providers. Each get call then pulls a game gateway, a user gateway and a GameHolder from
 * those providers and passes them to the module. The static proxy method makes the same module
 * call with instances the caller already holds, skipping the providers. Both paths reject a null
 * result.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.on_the_money.FFSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class GameLogicModule_ProvideFFSubmitAnswerUseCaseFactory implements Factory<FFSubmitAnswerUseCase> {
    private final GameLogicModule module;

    private final Provider<GameGatewayInterface> gameGatewayProvider;

    private final Provider<UserGatewayInterface> userGatewayProvider;

    private final Provider<GameHolder> gameHolderProvider;

    public GameLogicModule_ProvideFFSubmitAnswerUseCaseFactory(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider, Provider<UserGatewayInterface> userGatewayProvider, Provider<GameHolder> gameHolderProvider) {
        this.module = module;
        this.gameGatewayProvider = gameGatewayProvider;
        this.userGatewayProvider = userGatewayProvider;
        this.gameHolderProvider = gameHolderProvider;
    }

    /**
     * Nothing is cached here, so every call asks all three providers again and invokes the module
     * method again. Whether that yields a fresh use case depends on the module and the providers.
     * A null from the module raises a NullPointerException carrying the message below.
     */
    @Override public FFSubmitAnswerUseCase get() {
        return Preconditions.checkNotNull(
                module.provideFFSubmitAnswerUseCase(gameGatewayProvider.get(), userGatewayProvider.get(), gameHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideFFSubmitAnswerUseCaseFactory create(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider, Provider<UserGatewayInterface> userGatewayProvider, Provider<GameHolder> gameHolderProvider) {
        return new GameLogicModule_ProvideFFSubmitAnswerUseCaseFactory(module, gameGatewayProvider, userGatewayProvider, gameHolderProvider);
    }

    public static FFSubmitAnswerUseCase proxyProvideFFSubmitAnswerUseCase(GameLogicModule instance, GameGatewayInterface gameGateway, UserGatewayInterface userGateway, GameHolder gameHolder) {
        return Preconditions.checkNotNull(instance.provideFFSubmitAnswerUseCase(gameGateway, userGateway, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
