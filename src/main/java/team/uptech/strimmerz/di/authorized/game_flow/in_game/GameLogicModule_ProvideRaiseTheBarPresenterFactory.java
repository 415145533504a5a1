/*
 * Builds the RaiseTheBarPresenter for Dagger via GameLogicModule.provideRaiseTheBarPresenter,
 * which needs eight dependencies: answer-submit use case, sound player, vibration manager,
 * scheduler, action-needed use case, round-ended use case, game flow and user. Each get() fetches
 * every one from its provider, passes them in that order and fails if the module returns null.
 * create is a static form of the constructor. The proxy method makes the same module call with
 * values already available.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarPresenter;
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface;

/**
 * Holds no presenter itself; each get() asks all eight providers and the module again.
 */
public final class GameLogicModule_ProvideRaiseTheBarPresenterFactory implements Factory<RaiseTheBarPresenter> {
  private final GameLogicModule module;

  private final Provider<RTBSubmitAnswerUseCase> rtbSubmitAnswerUseCaseProvider;

  private final Provider<SoundPlayerInterface> soundPlayerProvider;

  private final Provider<VibrationManagerInterface> vibrationManagerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

  private final Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider;

  private final Provider<GameFlow> gameFlowProvider;

  private final Provider<User> userProvider;

  public GameLogicModule_ProvideRaiseTheBarPresenterFactory(GameLogicModule module,
      Provider<RTBSubmitAnswerUseCase> rtbSubmitAnswerUseCaseProvider,
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<VibrationManagerInterface> vibrationManagerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider,
      Provider<GameFlow> gameFlowProvider, Provider<User> userProvider) {
    // Assigns the nine references as given with no validation, so a null provider surfaces later
    // at get().
    this.module = module;
    this.rtbSubmitAnswerUseCaseProvider = rtbSubmitAnswerUseCaseProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.vibrationManagerProvider = vibrationManagerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
    this.markRoundEndedUseCaseProvider = markRoundEndedUseCaseProvider;
    this.gameFlowProvider = gameFlowProvider;
    this.userProvider = userProvider;
  }

  @Override
  public RaiseTheBarPresenter get() {
    // Arguments are evaluated left to right, so the submit-answer provider is asked first and the
    // user provider last. A throwing provider prevents the later ones and the module call. A null
    // presenter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRaiseTheBarPresenter(rtbSubmitAnswerUseCaseProvider.get(), soundPlayerProvider.get(), vibrationManagerProvider.get(), observeSchedulerProvider.get(), gameActionNeededUseCaseProvider.get(), markRoundEndedUseCaseProvider.get(), gameFlowProvider.get(), userProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideRaiseTheBarPresenterFactory create(GameLogicModule module,
      Provider<RTBSubmitAnswerUseCase> rtbSubmitAnswerUseCaseProvider,
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<VibrationManagerInterface> vibrationManagerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider,
      Provider<GameFlow> gameFlowProvider, Provider<User> userProvider) {
    // Passes the arguments through unchanged. Keeping their order aligned with the constructor is
    // what routes each provider to its field.
    return new GameLogicModule_ProvideRaiseTheBarPresenterFactory(module, rtbSubmitAnswerUseCaseProvider, soundPlayerProvider, vibrationManagerProvider, observeSchedulerProvider, gameActionNeededUseCaseProvider, markRoundEndedUseCaseProvider, gameFlowProvider, userProvider);
  }

  public static RaiseTheBarPresenter proxyProvideRaiseTheBarPresenter(GameLogicModule instance,
      RTBSubmitAnswerUseCase rtbSubmitAnswerUseCase, SoundPlayerInterface soundPlayer,
      VibrationManagerInterface vibrationManager, Scheduler observeScheduler,
      GameActionNeededUseCase gameActionNeededUseCase,
      MarkRoundEndedUseCase markRoundEndedUseCase, GameFlow gameFlow, User self) {
    // The self argument takes the place of the value userProvider supplies in get(); the same null
    // check applies.
    return Preconditions.checkNotNull(
        instance.provideRaiseTheBarPresenter(rtbSubmitAnswerUseCase, soundPlayer, vibrationManager, observeScheduler, gameActionNeededUseCase, markRoundEndedUseCase, gameFlow, self), "Cannot return null from a non-@Nullable @Provides method");
  }
}
