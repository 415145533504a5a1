/*
 * Produces the CustomModalFeatureInterface from a CustomModalUseCase, an observe Scheduler and a
 * DeeplinkExecutorDelegate through HomeModule.provideCustomModalFeature. The delegate is the type
 * built by the deeplink executor delegate factory, and the resulting feature is the type the home
 * presenter factory takes. This factory therefore sits between those two in the object graph. get
 * pulls its dependencies from providers, and the static proxy accepts them directly.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;

public final class HomeModule_ProvideCustomModalFeatureFactory implements Factory<CustomModalFeatureInterface> {
  private final HomeModule module;

  private final Provider<CustomModalUseCase> useCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Supplies the delegate handed to the module last; this class never calls the delegate itself.
   */
  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorProvider;

  public HomeModule_ProvideCustomModalFeatureFactory(HomeModule module,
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
    // Providers are queried in argument order: use case, then scheduler, then delegate. Building
    // this feature therefore also builds whatever the delegate provider needs, unless that
    // provider returns a cached object. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCustomModalFeature(
            useCaseProvider.get(),
            observeSchedulerProvider.get(),
            deeplinkExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideCustomModalFeatureFactory create(HomeModule module,
      Provider<CustomModalUseCase> useCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorProvider) {
    return new HomeModule_ProvideCustomModalFeatureFactory(module, useCaseProvider, observeSchedulerProvider, deeplinkExecutorProvider);
  }

  /** Proxies {@link HomeModule#provideCustomModalFeature(CustomModalUseCase, Scheduler, DeeplinkExecutorDelegate)}. */
  public static CustomModalFeatureInterface proxyProvideCustomModalFeature(HomeModule instance,
      CustomModalUseCase useCase, Scheduler observeScheduler,
      DeeplinkExecutorDelegate deeplinkExecutor) {
    return Preconditions.checkNotNull(
        instance.provideCustomModalFeature(useCase, observeScheduler, deeplinkExecutor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
