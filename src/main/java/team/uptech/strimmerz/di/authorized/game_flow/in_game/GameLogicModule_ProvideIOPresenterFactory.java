/*
 * Builds the IOPresenter through GameLogicModule.provideIOPresenter from seven collaborators: an
 * IOSubmitAnswerUseCase, a sound player, an RxJava Scheduler, a Logger, a GameActionNeededUseCase,
 * a MarkRoundEndedUseCase and the GameFlow. The providers are kept and resolved lazily, one value
 * each per get call, and the values go to the module in that order. The static proxy offers the
 * same call for values already resolved. Unlike the hunt presenter factory, it involves no
 * vibration manager or answer-waiting use case, but it does take a Logger. Null results from the
 * module are rejected.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;
import team.uptech.strimmerz.domain.game.flow.io.IOSubmitAnswerUseCase;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.round.io.IOPresenter;
import team.uptech.strimmerz.utils.Logger;

public final class GameLogicModule_ProvideIOPresenterFactory implements Factory<IOPresenter> {
    private final GameLogicModule module;

    /**
     * The module's provideIOSubmitAnswerUseCase method returns this type, built from a game
     * gateway, a user gateway and a GameHolder.
     */
    private final Provider<IOSubmitAnswerUseCase> ioSubmitAnswerUseCaseProvider;

    private final Provider<SoundPlayerInterface> soundPlayerProvider;

    private final Provider<Scheduler> observeSchedulerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

    private final Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider;

    private final Provider<GameFlow> gameFlowProvider;

    /**
     * Stores the module and the providers as given, without null checks. A missing provider shows
     * up as a NullPointerException on the first get.
     */
    public GameLogicModule_ProvideIOPresenterFactory(GameLogicModule module, Provider<IOSubmitAnswerUseCase> ioSubmitAnswerUseCaseProvider, Provider<SoundPlayerInterface> soundPlayerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Logger> loggerProvider, Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider, Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider, Provider<GameFlow> gameFlowProvider) {
        this.module = module;
        this.ioSubmitAnswerUseCaseProvider = ioSubmitAnswerUseCaseProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.loggerProvider = loggerProvider;
        this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
        this.markRoundEndedUseCaseProvider = markRoundEndedUseCaseProvider;
        this.gameFlowProvider = gameFlowProvider;
    }

    /**
     * Nothing is cached: repeated calls query each provider again and invoke the module again. If
     * any provider throws, the module method is never reached.
     */
    @Override public IOPresenter get() {
        return Preconditions.checkNotNull(
                module.provideIOPresenter(ioSubmitAnswerUseCaseProvider.get(), soundPlayerProvider.get(), observeSchedulerProvider.get(), loggerProvider.get(), gameActionNeededUseCaseProvider.get(), markRoundEndedUseCaseProvider.get(), gameFlowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideIOPresenterFactory create(GameLogicModule module, Provider<IOSubmitAnswerUseCase> ioSubmitAnswerUseCaseProvider, Provider<SoundPlayerInterface> soundPlayerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Logger> loggerProvider, Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider, Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider, Provider<GameFlow> gameFlowProvider) {
        return new GameLogicModule_ProvideIOPresenterFactory(module, ioSubmitAnswerUseCaseProvider, soundPlayerProvider, observeSchedulerProvider, loggerProvider, gameActionNeededUseCaseProvider, markRoundEndedUseCaseProvider, gameFlowProvider);
    }

    /**
     * The Scheduler slot is named mainThread here and corresponds to observeSchedulerProvider in
     * get.
     */
    public static IOPresenter proxyProvideIOPresenter(GameLogicModule instance, IOSubmitAnswerUseCase ioSubmitAnswerUseCase, SoundPlayerInterface soundPlayer, Scheduler mainThread, Logger logger, GameActionNeededUseCase actionNeededUseCase, MarkRoundEndedUseCase roundEnded, GameFlow flow) {
        return Preconditions.checkNotNull(instance.provideIOPresenter(ioSubmitAnswerUseCase, soundPlayer, mainThread, logger, actionNeededUseCase, roundEnded, flow), "Cannot return null from a non-@Nullable @Provides method");
    }
}
