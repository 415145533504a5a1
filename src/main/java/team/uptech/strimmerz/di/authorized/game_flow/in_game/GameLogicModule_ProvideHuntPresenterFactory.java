/*
 * Supplies the HuntPresenter by calling GameLogicModule.provideHuntPresenter with eight
 * collaborators: a THSubmitAnswerUseCase, a sound player, a vibration manager, a
 * FinishHuntAnswerWaitingUseCase, an RxJava Scheduler, a GameActionNeededUseCase, a
 * MarkRoundEndedUseCase and the GameFlow. The factory holds one provider per collaborator and
 * resolves them only when get is called, so building the factory builds none of the use cases. The
 * static proxy invokes the same module method with values that are already resolved. Either route
 * throws if the module returns null.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;
import team.uptech.strimmerz.domain.game.flow.hunt.FinishHuntAnswerWaitingUseCase;
import team.uptech.strimmerz.domain.game.flow.hunt.THSubmitAnswerUseCase;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.round.hunt.HuntPresenter;
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface;

public final class GameLogicModule_ProvideHuntPresenterFactory implements Factory<HuntPresenter> {
    private final GameLogicModule module;

    private final Provider<THSubmitAnswerUseCase> thSubmitAnswerUseCaseProvider;

    private final Provider<SoundPlayerInterface> soundPlayerProvider;

    private final Provider<VibrationManagerInterface> vibrationManagerProvider;

    /**
     * The module's provideFinishIncorrectHuntAnswerWaitingUseCase method returns this type, so its
     * factory is one possible source. The binding actually used depends on how the component wires
     * this provider.
     */
    private final Provider<FinishHuntAnswerWaitingUseCase> finishHuntAnswerWaitingUseCaseProvider;

    private final Provider<Scheduler> observeSchedulerProvider;

    /**
     * This is the same type that the module's provideGameActionNeededUseCase method builds from
     * toast events, the GameFlow and the dynamic modules storage.
     */
    private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

    private final Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider;

    private final Provider<GameFlow> gameFlowProvider;

    /**
     * Only references are stored, so a null provider fails later, inside get.
     */
    public GameLogicModule_ProvideHuntPresenterFactory(GameLogicModule module, Provider<THSubmitAnswerUseCase> thSubmitAnswerUseCaseProvider, Provider<SoundPlayerInterface> soundPlayerProvider, Provider<VibrationManagerInterface> vibrationManagerProvider, Provider<FinishHuntAnswerWaitingUseCase> finishHuntAnswerWaitingUseCaseProvider, Provider<Scheduler> observeSchedulerProvider, Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider, Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider, Provider<GameFlow> gameFlowProvider) {
        this.module = module;
        this.thSubmitAnswerUseCaseProvider = thSubmitAnswerUseCaseProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.vibrationManagerProvider = vibrationManagerProvider;
        this.finishHuntAnswerWaitingUseCaseProvider = finishHuntAnswerWaitingUseCaseProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
        this.markRoundEndedUseCaseProvider = markRoundEndedUseCaseProvider;
        this.gameFlowProvider = gameFlowProvider;
    }

    /**
     * Each call re-resolves all eight providers left to right and calls the module once. This
     * class reuses nothing between calls. A null presenter causes a NullPointerException with the
     * message below.
     */
    @Override public HuntPresenter get() {
        return Preconditions.checkNotNull(
                module.provideHuntPresenter(thSubmitAnswerUseCaseProvider.get(), soundPlayerProvider.get(), vibrationManagerProvider.get(), finishHuntAnswerWaitingUseCaseProvider.get(), observeSchedulerProvider.get(), gameActionNeededUseCaseProvider.get(), markRoundEndedUseCaseProvider.get(), gameFlowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideHuntPresenterFactory create(GameLogicModule module, Provider<THSubmitAnswerUseCase> thSubmitAnswerUseCaseProvider, Provider<SoundPlayerInterface> soundPlayerProvider, Provider<VibrationManagerInterface> vibrationManagerProvider, Provider<FinishHuntAnswerWaitingUseCase> finishHuntAnswerWaitingUseCaseProvider, Provider<Scheduler> observeSchedulerProvider, Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider, Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider, Provider<GameFlow> gameFlowProvider) {
        return new GameLogicModule_ProvideHuntPresenterFactory(module, thSubmitAnswerUseCaseProvider, soundPlayerProvider, vibrationManagerProvider, finishHuntAnswerWaitingUseCaseProvider, observeSchedulerProvider, gameActionNeededUseCaseProvider, markRoundEndedUseCaseProvider, gameFlowProvider);
    }

    /**
     * Values arrive in the order the module expects. The Scheduler parameter is named mainThread
     * and the MarkRoundEndedUseCase parameter roundEnded, matching observeSchedulerProvider and
     * markRoundEndedUseCaseProvider in get.
     */
    public static HuntPresenter proxyProvideHuntPresenter(GameLogicModule instance, THSubmitAnswerUseCase thSubmitAnswerUseCase, SoundPlayerInterface soundPlayer, VibrationManagerInterface vibrationManager, FinishHuntAnswerWaitingUseCase finishAnswerWaitingUseCase, Scheduler mainThread, GameActionNeededUseCase actionNeededUseCase, MarkRoundEndedUseCase roundEnded, GameFlow flow) {
        return Preconditions.checkNotNull(instance.provideHuntPresenter(thSubmitAnswerUseCase, soundPlayer, vibrationManager, finishAnswerWaitingUseCase, mainThread, actionNeededUseCase, roundEnded, flow), "Cannot return null from a non-@Nullable @Provides method");
    }
}
