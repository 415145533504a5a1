/*
 * Builds a WordUpPresenter from seven dependencies and passes them to
 * GameLogicModule.provideWordUpPresenter. They are the answer-submission use case, a sound player,
 * an observe Scheduler, the action-needed and round-ended use cases, the GameFlow and a User. The
 * constructor and create() only store providers. get() resolves all seven and calls the module,
 * while proxyProvideWordUpPresenter does the same with values already in hand. Both paths reject a
 * null presenter.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;
import team.uptech.strimmerz.domain.game.flow.word_up.WUSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpPresenter;

public final class GameLogicModule_ProvideWordUpPresenterFactory implements Factory<WordUpPresenter> {
  private final GameLogicModule module;

  private final Provider<WUSubmitAnswerUseCase> wuSubmitAnswerUseCaseProvider;

  private final Provider<SoundPlayerInterface> soundPlayerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

  private final Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider;

  private final Provider<GameFlow> gameFlowProvider;

  /**
   * The User comes from its own provider, so whatever that provider yields when get() runs is the
   * user the presenter is built with.
   */
  private final Provider<User> userProvider;

  /**
   * Stores the eight references without touching them, so a provider that cannot yet produce its
   * value does not fail here. Any such failure surfaces on the first get().
   */
  public GameLogicModule_ProvideWordUpPresenterFactory(GameLogicModule module,
      Provider<WUSubmitAnswerUseCase> wuSubmitAnswerUseCaseProvider,
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider,
      Provider<GameFlow> gameFlowProvider, Provider<User> userProvider) {
    this.module = module;
    this.wuSubmitAnswerUseCaseProvider = wuSubmitAnswerUseCaseProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
    this.markRoundEndedUseCaseProvider = markRoundEndedUseCaseProvider;
    this.gameFlowProvider = gameFlowProvider;
    this.userProvider = userProvider;
  }

  /**
   * Resolves the seven providers left to right, in the order the module method lists them, so any
   * provider with side effects runs in that order. It then rejects a null presenter with a
   * NullPointerException. Nothing is cached between calls.
   */
  @Override
  public WordUpPresenter get() {
    return Preconditions.checkNotNull(module.provideWordUpPresenter(wuSubmitAnswerUseCaseProvider.get(), soundPlayerProvider.get(), observeSchedulerProvider.get(), gameActionNeededUseCaseProvider.get(), markRoundEndedUseCaseProvider.get(), gameFlowProvider.get(), userProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor, as a static entry point, so callers can build the
   * factory without using new.
   */
  public static GameLogicModule_ProvideWordUpPresenterFactory create(GameLogicModule module,
      Provider<WUSubmitAnswerUseCase> wuSubmitAnswerUseCaseProvider,
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider,
      Provider<GameFlow> gameFlowProvider, Provider<User> userProvider) {
    return new GameLogicModule_ProvideWordUpPresenterFactory(module, wuSubmitAnswerUseCaseProvider, soundPlayerProvider, observeSchedulerProvider, gameActionNeededUseCaseProvider, markRoundEndedUseCaseProvider, gameFlowProvider, userProvider);
  }

  /**
   * Bypasses the providers for callers that have already resolved the seven values.
   */
  public static WordUpPresenter proxyProvideWordUpPresenter(GameLogicModule instance,
      WUSubmitAnswerUseCase wuSubmitAnswerUseCase, SoundPlayerInterface soundPlayerInterface,
      Scheduler observeScheduler, GameActionNeededUseCase gameActionNeededUseCase,
      MarkRoundEndedUseCase markRoundEndedUseCase, GameFlow gameFlow, User user) {
    return Preconditions.checkNotNull(instance.provideWordUpPresenter(wuSubmitAnswerUseCase, soundPlayerInterface, observeScheduler, gameActionNeededUseCase, markRoundEndedUseCase, gameFlow, user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
