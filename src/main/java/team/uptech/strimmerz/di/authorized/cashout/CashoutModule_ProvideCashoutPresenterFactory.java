/*
 * Builds a CashoutPresenter from three dependencies by passing them to
 * CashoutModule.provideCashoutPresenter: the Scheduler received as observeScheduler, the
 * CashoutUseCase and the GetUserUseCase. get() pulls each one from its provider at call time. The
 * static proxy takes ready instances instead. Both paths reject a null presenter.
 */
package team.uptech.strimmerz.di.authorized.cashout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.cashout.CashoutUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.presentation.screens.cashout.CashoutPresenter;

public final class CashoutModule_ProvideCashoutPresenterFactory
    implements Factory<CashoutPresenter> {
  private final CashoutModule module;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<CashoutUseCase> cashoutUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  /**
   * Only stores the module and the providers without calling them, so no scheduler or use case is
   * created until get() runs.
   */
  public CashoutModule_ProvideCashoutPresenterFactory(
      CashoutModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CashoutUseCase> cashoutUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.module = module;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.cashoutUseCaseProvider = cashoutUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  /**
   * Java evaluates arguments left to right, so the scheduler is resolved first, then the cashout
   * use case, then the user use case. If one provider throws, the later ones are never called and
   * no presenter is built. A null presenter throws NullPointerException with the message below.
   */
  @Override
  public CashoutPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCashoutPresenter(
            observeSchedulerProvider.get(),
            cashoutUseCaseProvider.get(),
            getUserUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CashoutModule_ProvideCashoutPresenterFactory create(
      CashoutModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<CashoutUseCase> cashoutUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new CashoutModule_ProvideCashoutPresenterFactory(
        module, observeSchedulerProvider, cashoutUseCaseProvider, getUserUseCaseProvider);
  }

  /**
   * Proxies {@link CashoutModule#provideCashoutPresenter(Scheduler, CashoutUseCase,
   * GetUserUseCase)}.
   */
  public static CashoutPresenter proxyProvideCashoutPresenter(
      CashoutModule instance,
      Scheduler observeScheduler,
      CashoutUseCase cashoutUseCase,
      GetUserUseCase getUserUseCase) {
    // Lets a caller that already holds the three dependencies skip the providers. They are passed
    // in the parameter order of provideCashoutPresenter: scheduler, cashout use case, user use
    // case.
    return Preconditions.checkNotNull(
        instance.provideCashoutPresenter(
            observeScheduler, cashoutUseCase, getUserUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
