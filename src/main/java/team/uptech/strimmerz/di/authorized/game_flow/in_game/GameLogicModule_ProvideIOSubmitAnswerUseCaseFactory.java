/*
 * Provides an IOSubmitAnswerUseCase via GameLogicModule.provideIOSubmitAnswerUseCase, from a game
 * gateway, a user gateway and a GameHolder. It takes the same three collaborator types as the
 * FFSubmitAnswerUseCase factory but calls a different module method. get resolves the three
 * providers on each call, while the static proxy takes the values directly. A null from the module
 * raises a NullPointerException on either path.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.io.IOSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class GameLogicModule_ProvideIOSubmitAnswerUseCaseFactory implements Factory<IOSubmitAnswerUseCase> {
    private final GameLogicModule module;

    private final Provider<GameGatewayInterface> gameGatewayProvider;

    private final Provider<UserGatewayInterface> userGatewayInterfaceProvider;

    private final Provider<GameHolder> gameHolderProvider;

    /**
     * The user gateway provider is stored as userGatewayInterfaceProvider. The constructor order
     * is gateway, user gateway, holder, and create must pass them in that same order.
     */
    public GameLogicModule_ProvideIOSubmitAnswerUseCaseFactory(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider, Provider<UserGatewayInterface> userGatewayInterfaceProvider, Provider<GameHolder> gameHolderProvider) {
        this.module = module;
        this.gameGatewayProvider = gameGatewayProvider;
        this.userGatewayInterfaceProvider = userGatewayInterfaceProvider;
        this.gameHolderProvider = gameHolderProvider;
    }

    @Override public IOSubmitAnswerUseCase get() {
        return Preconditions.checkNotNull(
                module.provideIOSubmitAnswerUseCase(gameGatewayProvider.get(), userGatewayInterfaceProvider.get(), gameHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideIOSubmitAnswerUseCaseFactory create(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider, Provider<UserGatewayInterface> userGatewayInterfaceProvider, Provider<GameHolder> gameHolderProvider) {
        return new GameLogicModule_ProvideIOSubmitAnswerUseCaseFactory(module, gameGatewayProvider, userGatewayInterfaceProvider, gameHolderProvider);
    }

    /**
     * Lets a caller that already holds the module and the three values skip wrapping them in
     * Providers.
     */
    public static IOSubmitAnswerUseCase proxyProvideIOSubmitAnswerUseCase(GameLogicModule instance, GameGatewayInterface gameGateway, UserGatewayInterface userGatewayInterface, GameHolder gameHolder) {
        return Preconditions.checkNotNull(instance.provideIOSubmitAnswerUseCase(gameGateway, userGatewayInterface, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
