/*
 * Builds a PictureThisPresenter from the game flow, a sound player, an observe scheduler and four
 * use cases, including PTSendAnswerUseCase and PTFinishWaitingUseCase. The factory keeps the
 * PTModule and one provider per dependency, and get resolves all seven providers before calling
 * providePictureThisPresenter. The static proxy method makes the same call with instances the
 * caller supplies. On either path, a null presenter is turned into a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow.pt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;
import team.uptech.strimmerz.domain.game.flow.picture_this.PTFinishWaitingUseCase;
import team.uptech.strimmerz.domain.game.flow.picture_this.PTSendAnswerUseCase;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisPresenter;

public final class PTModule_ProvidePictureThisPresenterFactory implements Factory<PictureThisPresenter> {
  private final PTModule module;

  private final Provider<GameFlow> gameFlowProvider;

  private final Provider<SoundPlayerInterface> soundPlayerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<PTSendAnswerUseCase> ptSendAnswerUseCaseProvider;

  /**
   * A PTModule_ProvidePTFinishWaitingUseCaseFactory is itself a Provider of this type, so it can
   * be passed in here.
   */
  private final Provider<PTFinishWaitingUseCase> ptFinishWaitingUseCaseProvider;

  private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

  private final Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider;

  /**
   * Only records references; no dependency is resolved here.
   */
  public PTModule_ProvidePictureThisPresenterFactory(PTModule module,
      Provider<GameFlow> gameFlowProvider, Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<PTSendAnswerUseCase> ptSendAnswerUseCaseProvider,
      Provider<PTFinishWaitingUseCase> ptFinishWaitingUseCaseProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider) {
    this.module = module;
    this.gameFlowProvider = gameFlowProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.ptSendAnswerUseCaseProvider = ptSendAnswerUseCaseProvider;
    this.ptFinishWaitingUseCaseProvider = ptFinishWaitingUseCaseProvider;
    this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
    this.markRoundEndedUseCaseProvider = markRoundEndedUseCaseProvider;
  }

  @Override
  public PictureThisPresenter get() {
    // Resolution runs left to right: game flow, sound player, scheduler, then the four use cases.
    // If any provider throws, the later ones are skipped and the module is never called. The
    // module method is called again on every get.
    return Preconditions.checkNotNull(module.providePictureThisPresenter(gameFlowProvider.get(), soundPlayerProvider.get(), observeSchedulerProvider.get(), ptSendAnswerUseCaseProvider.get(), ptFinishWaitingUseCaseProvider.get(), gameActionNeededUseCaseProvider.get(), markRoundEndedUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same eight parameters.
   */
  public static PTModule_ProvidePictureThisPresenterFactory create(PTModule module,
      Provider<GameFlow> gameFlowProvider, Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<PTSendAnswerUseCase> ptSendAnswerUseCaseProvider,
      Provider<PTFinishWaitingUseCase> ptFinishWaitingUseCaseProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<MarkRoundEndedUseCase> markRoundEndedUseCaseProvider) {
    return new PTModule_ProvidePictureThisPresenterFactory(module, gameFlowProvider, soundPlayerProvider, observeSchedulerProvider, ptSendAnswerUseCaseProvider, ptFinishWaitingUseCaseProvider, gameActionNeededUseCaseProvider, markRoundEndedUseCaseProvider);
  }

  /**
   * Takes resolved instances instead of providers and forwards them to the module in the same
   * order.
   */
  public static PictureThisPresenter proxyProvidePictureThisPresenter(PTModule instance,
      GameFlow gameFlow, SoundPlayerInterface soundPlayer, Scheduler observeScheduler,
      PTSendAnswerUseCase ptSendAnswerUseCase, PTFinishWaitingUseCase ptFinishWaitingUseCase,
      GameActionNeededUseCase gameActionNeededUseCase,
      MarkRoundEndedUseCase markRoundEndedUseCase) {
    // Applies the same non-null check as get, so both paths fail the same way on a null presenter.
    return Preconditions.checkNotNull(instance.providePictureThisPresenter(gameFlow, soundPlayer, observeScheduler, ptSendAnswerUseCase, ptFinishWaitingUseCase, gameActionNeededUseCase, markRoundEndedUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
