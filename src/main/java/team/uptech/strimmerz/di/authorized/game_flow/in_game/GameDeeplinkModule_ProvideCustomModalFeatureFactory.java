/*
 * Wraps the module's provideCustomModalFeature method as a Dagger Factory for
 * CustomModalFeatureInterface. It keeps one provider for each argument: the use case, the observe
 * scheduler and the deeplink executor. All three are resolved only when get is called, in the
 * order of the module method's parameters. Construction only stores the module and the providers,
 * so creating the factory does no other work.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor;

public final class GameDeeplinkModule_ProvideCustomModalFeatureFactory implements Factory<CustomModalFeatureInterface> {
  private final GameDeeplinkModule module;

  private final Provider<CustomModalUseCase> useCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<GameDeeplinkExecutor> deeplinkExecutorProvider;

  public GameDeeplinkModule_ProvideCustomModalFeatureFactory(GameDeeplinkModule module,
      Provider<CustomModalUseCase> useCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameDeeplinkExecutor> deeplinkExecutorProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.deeplinkExecutorProvider = deeplinkExecutorProvider;
  }

  @Override
  public CustomModalFeatureInterface get() {
    // Each get reads all three providers again and calls the module again. Whether the executor or
    // the use case is shared therefore depends on the providers passed in. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideCustomModalFeature(useCaseProvider.get(), observeSchedulerProvider.get(), deeplinkExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameDeeplinkModule_ProvideCustomModalFeatureFactory create(
      GameDeeplinkModule module, Provider<CustomModalUseCase> useCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameDeeplinkExecutor> deeplinkExecutorProvider) {
    return new GameDeeplinkModule_ProvideCustomModalFeatureFactory(module, useCaseProvider, observeSchedulerProvider, deeplinkExecutorProvider);
  }

  /**
   * This static variant takes ready instances and skips the providers, but keeps the same argument
   * order and null check.
   */
  public static CustomModalFeatureInterface proxyProvideCustomModalFeature(GameDeeplinkModule instance,
      CustomModalUseCase useCase, Scheduler observeScheduler,
      GameDeeplinkExecutor deeplinkExecutor) {
    return Preconditions.checkNotNull(instance.provideCustomModalFeature(useCase, observeScheduler, deeplinkExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
