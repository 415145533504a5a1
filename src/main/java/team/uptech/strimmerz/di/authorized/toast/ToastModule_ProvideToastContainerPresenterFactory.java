/*
 * Builds a ToastContainerPresenter from ToastModule using three dependencies: a
 * ToastEventsUseCase, a UseLifelineUseCase and a Scheduler. The module and providers are fixed at
 * construction, and get() resolves all three providers in the order of the module method's
 * parameters before passing them to provideToastContainerPresenter. A null result is rejected with
 * NullPointerException, both here and in the static proxy that accepts resolved instances
 * directly.
 */
package team.uptech.strimmerz.di.authorized.toast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase;
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase;
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerPresenter;

public final class ToastModule_ProvideToastContainerPresenterFactory implements Factory<ToastContainerPresenter> {
  private final ToastModule module;

  private final Provider<ToastEventsUseCase> toastEventsUseCaseProvider;

  private final Provider<UseLifelineUseCase> useLifelineUseCaseProvider;

  /**
   * Scheduler passed to the module as the observe scheduler; which scheduler it is depends on the
   * binding that feeds this provider.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  public ToastModule_ProvideToastContainerPresenterFactory(ToastModule module,
      Provider<ToastEventsUseCase> toastEventsUseCaseProvider,
      Provider<UseLifelineUseCase> useLifelineUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.toastEventsUseCaseProvider = toastEventsUseCaseProvider;
    this.useLifelineUseCaseProvider = useLifelineUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ToastContainerPresenter get() {
    // Java evaluates the three get() calls before the module method runs, so an exception from any
    // provider stops creation before the module is touched.
    return Preconditions.checkNotNull(module.provideToastContainerPresenter(toastEventsUseCaseProvider.get(), useLifelineUseCaseProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ToastModule_ProvideToastContainerPresenterFactory create(ToastModule module,
      Provider<ToastEventsUseCase> toastEventsUseCaseProvider,
      Provider<UseLifelineUseCase> useLifelineUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ToastModule_ProvideToastContainerPresenterFactory(module, toastEventsUseCaseProvider, useLifelineUseCaseProvider, observeSchedulerProvider);
  }

  public static ToastContainerPresenter proxyProvideToastContainerPresenter(ToastModule instance,
      ToastEventsUseCase toastEventsUseCase, UseLifelineUseCase useLifelineUseCase,
      Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideToastContainerPresenter(toastEventsUseCase, useLifelineUseCase, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
