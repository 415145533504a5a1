/*
 * Assembles a LandscapeGamePresenter for Dagger from three dependencies: the Scheduler used for
 * observing, the GameFlow and the GameActionNeededUseCase. The constructor only stores the module
 * and the three providers, and nothing is resolved until get runs. get then pulls each dependency
 * and passes them to provideLandscapeGamePresenter in that order, and the static proxy accepts the
 * same three values directly. A null presenter from the module surfaces as a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.presentation.screens.games.landscape.LandscapeGamePresenter;

public final class LandscapeModule_ProvideLandscapeGamePresenterFactory implements Factory<LandscapeGamePresenter> {
  private final LandscapeModule module;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<GameFlow> gameFlowProvider;

  private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

  public LandscapeModule_ProvideLandscapeGamePresenterFactory(LandscapeModule module,
      Provider<Scheduler> observeSchedulerProvider, Provider<GameFlow> gameFlowProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider) {
    this.module = module;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.gameFlowProvider = gameFlowProvider;
    this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
  }

  @Override
  public LandscapeGamePresenter get() {
    // The three providers are queried left to right on every call, so if one of them builds a new
    // object each time, each presenter gets its own copy; nothing is cached in this factory.
    return Preconditions.checkNotNull(module.provideLandscapeGamePresenter(observeSchedulerProvider.get(), gameFlowProvider.get(), gameActionNeededUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LandscapeModule_ProvideLandscapeGamePresenterFactory create(LandscapeModule module,
      Provider<Scheduler> observeSchedulerProvider, Provider<GameFlow> gameFlowProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider) {
    return new LandscapeModule_ProvideLandscapeGamePresenterFactory(module, observeSchedulerProvider, gameFlowProvider, gameActionNeededUseCaseProvider);
  }

  public static LandscapeGamePresenter proxyProvideLandscapeGamePresenter(LandscapeModule instance,
      Scheduler observeScheduler, GameFlow gameFlow,
      GameActionNeededUseCase gameActionNeededUseCase) {
    return Preconditions.checkNotNull(instance.provideLandscapeGamePresenter(observeScheduler, gameFlow, gameActionNeededUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
