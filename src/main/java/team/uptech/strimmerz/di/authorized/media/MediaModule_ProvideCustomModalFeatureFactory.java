/*
 * Supplies the custom modal feature by handing a custom modal use case, a scheduler and a deeplink
 * executor delegate to MediaModule.provideCustomModalFeature. get() holds three providers and
 * resolves them each time it runs, while the static proxy method takes ready-made arguments. Both
 * reject a null result.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;

public final class MediaModule_ProvideCustomModalFeatureFactory implements Factory<CustomModalFeatureInterface> {
  private final MediaModule module;

  private final Provider<CustomModalUseCase> useCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorProvider;

  public MediaModule_ProvideCustomModalFeatureFactory(MediaModule module,
      Provider<CustomModalUseCase> useCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.deeplinkExecutorProvider = deeplinkExecutorProvider;
  }

  @Override
  public CustomModalFeatureInterface get() {
    // Each call resolves the three providers left to right and calls the module again, so nothing
    // is cached here. If the module returns null, checkNotNull throws a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(module.provideCustomModalFeature(useCaseProvider.get(), observeSchedulerProvider.get(), deeplinkExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaModule_ProvideCustomModalFeatureFactory create(MediaModule module,
      Provider<CustomModalUseCase> useCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorProvider) {
    return new MediaModule_ProvideCustomModalFeatureFactory(module, useCaseProvider, observeSchedulerProvider, deeplinkExecutorProvider);
  }

  /**
   * Skips the providers: the caller supplies the three dependencies directly. The scheduler passed
   * here fills the same slot that observeSchedulerProvider feeds in get().
   */
  public static CustomModalFeatureInterface proxyProvideCustomModalFeature(MediaModule instance,
      CustomModalUseCase useCase, Scheduler subscriptionScheduler,
      DeeplinkExecutorDelegate deeplinkExecutor) {
    return Preconditions.checkNotNull(instance.provideCustomModalFeature(useCase, subscriptionScheduler, deeplinkExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
