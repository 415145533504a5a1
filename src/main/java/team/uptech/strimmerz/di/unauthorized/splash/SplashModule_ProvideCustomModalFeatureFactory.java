/*
 * Produces the custom modal feature by taking a use case, an observe scheduler and a splash
 * deeplink executor from its providers and passing them to SplashModule.provideCustomModalFeature.
 * The factory caches nothing, so each get asks the module again; DaggerSplashComponent wraps it in
 * DoubleCheck to get a single instance. The static proxy method does the same call for callers
 * that already hold the three values.
 */
package team.uptech.strimmerz.di.unauthorized.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.SplashDeeplinkExecutor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideCustomModalFeatureFactory implements Factory<CustomModalFeatureInterface> {
  private final SplashModule module;

  private final Provider<CustomModalUseCase> useCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<SplashDeeplinkExecutor> deeplinkExecutorProvider;

  public SplashModule_ProvideCustomModalFeatureFactory(SplashModule module,
      Provider<CustomModalUseCase> useCaseProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<SplashDeeplinkExecutor> deeplinkExecutorProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.deeplinkExecutorProvider = deeplinkExecutorProvider;
  }

  @Override
  public CustomModalFeatureInterface get() {
    // Java evaluates the arguments left to right, so the use case chain is resolved before the
    // scheduler and the executor; a null result from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideCustomModalFeature(useCaseProvider.get(), observeSchedulerProvider.get(), deeplinkExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Same as the constructor, kept as the entry point DaggerSplashComponent uses when wiring.
  public static SplashModule_ProvideCustomModalFeatureFactory create(SplashModule module,
      Provider<CustomModalUseCase> useCaseProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<SplashDeeplinkExecutor> deeplinkExecutorProvider) {
    return new SplashModule_ProvideCustomModalFeatureFactory(module, useCaseProvider, observeSchedulerProvider, deeplinkExecutorProvider);
  }

  // Skips the providers and applies the same null check to a module call made with ready values.
  public static CustomModalFeatureInterface proxyProvideCustomModalFeature(SplashModule instance,
      CustomModalUseCase useCase, Scheduler observeScheduler,
      SplashDeeplinkExecutor deeplinkExecutor) {
    return Preconditions.checkNotNull(instance.provideCustomModalFeature(useCase, observeScheduler, deeplinkExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
