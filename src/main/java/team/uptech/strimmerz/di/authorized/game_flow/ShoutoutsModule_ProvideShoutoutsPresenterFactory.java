/*
 * Produces a ShoutoutsPresenter for Dagger by calling ShoutoutsModule.provideShoutoutsPresenter
 * with a GameFlow and an observe Scheduler. The providers are stored at construction and resolved
 * only when get is called, once per call. The static proxy skips the providers and takes both
 * values as arguments. Either path throws NullPointerException if the module returns null.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.presentation.screens.games.shoutout.ShoutoutsPresenter;

public final class ShoutoutsModule_ProvideShoutoutsPresenterFactory implements Factory<ShoutoutsPresenter> {
  private final ShoutoutsModule module;

  private final Provider<GameFlow> gameFlowProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ShoutoutsModule_ProvideShoutoutsPresenterFactory(ShoutoutsModule module,
      Provider<GameFlow> gameFlowProvider, Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.gameFlowProvider = gameFlowProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ShoutoutsPresenter get() {
    // Argument order here is GameFlow, then Scheduler, the reverse of the landscape presenter
    // factory, and it has to match the parameter list of the module method.
    return Preconditions.checkNotNull(module.provideShoutoutsPresenter(gameFlowProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShoutoutsModule_ProvideShoutoutsPresenterFactory create(ShoutoutsModule module,
      Provider<GameFlow> gameFlowProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new ShoutoutsModule_ProvideShoutoutsPresenterFactory(module, gameFlowProvider, observeSchedulerProvider);
  }

  public static ShoutoutsPresenter proxyProvideShoutoutsPresenter(ShoutoutsModule instance,
      GameFlow gameFlow, Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideShoutoutsPresenter(gameFlow, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
