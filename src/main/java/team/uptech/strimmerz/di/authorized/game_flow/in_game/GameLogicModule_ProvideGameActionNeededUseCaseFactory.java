/*
 * Produces a GameActionNeededUseCase from GameLogicModule.provideGameActionNeededUseCase,
 * combining a toast events use case, the GameFlow and a DynamicModulesStorage. Construction only
 * records the module and the three providers. get later resolves them and forwards the values in
 * that order. The static proxy accepts the three collaborators directly. A null from the module
 * makes either path throw.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase;

public final class GameLogicModule_ProvideGameActionNeededUseCaseFactory implements Factory<GameActionNeededUseCase> {
    private final GameLogicModule module;

    private final Provider<ToastEventsUseCase> toastEventsUseCaseProvider;

    private final Provider<GameFlow> gameFlowProvider;

    private final Provider<DynamicModulesStorage> dynamicModulesStorageProvider;

    public GameLogicModule_ProvideGameActionNeededUseCaseFactory(GameLogicModule module, Provider<ToastEventsUseCase> toastEventsUseCaseProvider, Provider<GameFlow> gameFlowProvider, Provider<DynamicModulesStorage> dynamicModulesStorageProvider) {
        this.module = module;
        this.toastEventsUseCaseProvider = toastEventsUseCaseProvider;
        this.gameFlowProvider = gameFlowProvider;
        this.dynamicModulesStorageProvider = dynamicModulesStorageProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the toast use case provider is queried first,
     * then the flow, then the storage. If one provider throws, the later ones are not reached and
     * the module method is not called.
     */
    @Override public GameActionNeededUseCase get() {
        return Preconditions.checkNotNull(
                module.provideGameActionNeededUseCase(toastEventsUseCaseProvider.get(), gameFlowProvider.get(), dynamicModulesStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideGameActionNeededUseCaseFactory create(GameLogicModule module, Provider<ToastEventsUseCase> toastEventsUseCaseProvider, Provider<GameFlow> gameFlowProvider, Provider<DynamicModulesStorage> dynamicModulesStorageProvider) {
        return new GameLogicModule_ProvideGameActionNeededUseCaseFactory(module, toastEventsUseCaseProvider, gameFlowProvider, dynamicModulesStorageProvider);
    }

    /**
     * The parameter order must match the module method: toast use case, flow, storage.
     */
    public static GameActionNeededUseCase proxyProvideGameActionNeededUseCase(GameLogicModule instance, ToastEventsUseCase toastEventsUseCase, GameFlow gameFlow, DynamicModulesStorage dynamicModuleStorage) {
        return Preconditions.checkNotNull(instance.provideGameActionNeededUseCase(toastEventsUseCase, gameFlow, dynamicModuleStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
