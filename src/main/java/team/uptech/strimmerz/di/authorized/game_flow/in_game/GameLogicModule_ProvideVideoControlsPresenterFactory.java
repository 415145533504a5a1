/*
 * Supplies a HostVideoControlsPresenter through Dagger's Factory interface. It takes an observe
 * Scheduler and an ExitShowUseCase, each resolved from its Provider, and passes them to
 * GameLogicModule.provideVideoControlsPresenter. The instance path, get(), and the static path
 * share the same non-null check.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.exiting.ExitShowUseCase;
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.HostVideoControlsPresenter;

public final class GameLogicModule_ProvideVideoControlsPresenterFactory implements Factory<HostVideoControlsPresenter> {
  private final GameLogicModule module;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<ExitShowUseCase> exitShowUseCaseProvider;

  public GameLogicModule_ProvideVideoControlsPresenterFactory(GameLogicModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<ExitShowUseCase> exitShowUseCaseProvider) {
    this.module = module;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.exitShowUseCaseProvider = exitShowUseCaseProvider;
  }

  /**
   * Resolves both providers at call time, in argument order, on every call, and nothing here
   * caches the presenter. A null from the module fails with a NullPointerException that carries
   * the message below.
   */
  @Override
  public HostVideoControlsPresenter get() {
    return Preconditions.checkNotNull(module.provideVideoControlsPresenter(observeSchedulerProvider.get(), exitShowUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideVideoControlsPresenterFactory create(GameLogicModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<ExitShowUseCase> exitShowUseCaseProvider) {
    return new GameLogicModule_ProvideVideoControlsPresenterFactory(module, observeSchedulerProvider, exitShowUseCaseProvider);
  }

  /**
   * Builds the presenter the same way as get(), but for callers that already hold the arguments,
   * so no Provider is touched.
   */
  public static HostVideoControlsPresenter proxyProvideVideoControlsPresenter(
      GameLogicModule instance, Scheduler observeScheduler, ExitShowUseCase exitShowUseCase) {
    return Preconditions.checkNotNull(instance.provideVideoControlsPresenter(observeScheduler, exitShowUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
