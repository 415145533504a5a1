/*
 * Builds the OnTheMoneyPresenter for Dagger through GameLogicModule.provideOnTheMoneyPresenter,
 * feeding it seven dependencies: sound player, scheduler, answer-submit use case, action-needed
 * use case, round-ended use case, game flow and user. Each get() fetches all seven from their
 * providers, calls the module and fails on a null result. create mirrors the constructor. The
 * proxy method performs the same module call with values already in hand.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;
import team.uptech.strimmerz.domain.game.flow.on_the_money.FFSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneyPresenter;

/**
 * Caches nothing, so every get() can produce a different presenter backed by newly fetched
 * dependencies.
 */
public final class GameLogicModule_ProvideOnTheMoneyPresenterFactory implements Factory<OnTheMoneyPresenter> {
  private final GameLogicModule module;

  private final Provider<SoundPlayerInterface> soundPlayerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<FFSubmitAnswerUseCase> ffSubmitAnswerUseCaseProvider;

  private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

  private final Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider;

  private final Provider<GameFlow> gameFlowProvider;

  private final Provider<User> userProvider;

  public GameLogicModule_ProvideOnTheMoneyPresenterFactory(GameLogicModule module,
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<FFSubmitAnswerUseCase> ffSubmitAnswerUseCaseProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider,
      Provider<GameFlow> gameFlowProvider, Provider<User> userProvider) {
    // Stores the eight references without checks. A null provider only fails once get()
    // dereferences it.
    this.module = module;
    this.soundPlayerProvider = soundPlayerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.ffSubmitAnswerUseCaseProvider = ffSubmitAnswerUseCaseProvider;
    this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
    this.markRoundEndedUseCaseProvider = markRoundEndedUseCaseProvider;
    this.gameFlowProvider = gameFlowProvider;
    this.userProvider = userProvider;
  }

  @Override
  public OnTheMoneyPresenter get() {
    // The providers are asked left to right in parameter order, ending with the user. An exception
    // from any provider stops the chain before the module is called. A null presenter throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOnTheMoneyPresenter(soundPlayerProvider.get(), observeSchedulerProvider.get(), ffSubmitAnswerUseCaseProvider.get(), gameActionNeededUseCaseProvider.get(), markRoundEndedUseCaseProvider.get(), gameFlowProvider.get(), userProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideOnTheMoneyPresenterFactory create(GameLogicModule module,
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<FFSubmitAnswerUseCase> ffSubmitAnswerUseCaseProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider,
      Provider<GameFlow> gameFlowProvider, Provider<User> userProvider) {
    // Same effect as the constructor; the argument order must match the field order for each
    // provider to feed the right parameter.
    return new GameLogicModule_ProvideOnTheMoneyPresenterFactory(module, soundPlayerProvider, observeSchedulerProvider, ffSubmitAnswerUseCaseProvider, gameActionNeededUseCaseProvider, markRoundEndedUseCaseProvider, gameFlowProvider, userProvider);
  }

  public static OnTheMoneyPresenter proxyProvideOnTheMoneyPresenter(GameLogicModule instance,
      SoundPlayerInterface soundPlayer, Scheduler observeScheduler,
      FFSubmitAnswerUseCase ffSubmitAnswerUseCase,
      GameActionNeededUseCase gameActionNeededUseCase,
      MarkRoundEndedUseCase markRoundEndedUseCase, GameFlow gameFlow, User self) {
    // The User passed here as self is the value that userProvider supplies on the get() path.
    return Preconditions.checkNotNull(
        instance.provideOnTheMoneyPresenter(soundPlayer, observeScheduler, ffSubmitAnswerUseCase, gameActionNeededUseCase, markRoundEndedUseCase, gameFlow, self), "Cannot return null from a non-@Nullable @Provides method");
  }
}
