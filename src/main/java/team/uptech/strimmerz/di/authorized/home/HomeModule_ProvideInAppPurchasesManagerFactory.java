/*
 * Builds the InAppPurchasesManager from a purchase verification use case, a
 * BillingManagerInterface, a balance-updates use case and an observe Scheduler through
 * HomeModule.provideInAppPurchasesManager. The billing manager input is the type the billing
 * manager factory produces, and the manager output is the type the deeplink executor delegate
 * factory takes. get resolves the inputs from providers, and the static proxy takes them as
 * arguments.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;

public final class HomeModule_ProvideInAppPurchasesManagerFactory implements Factory<InAppPurchasesManager> {
  private final HomeModule module;

  private final Provider<VerifyPurchaseUseCase> verifyPurchaseUseCaseProvider;

  /**
   * Supplies the billing manager, which is queried second, after the verification use case.
   */
  private final Provider<BillingManagerInterface> billingManagerProvider;

  private final Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public HomeModule_ProvideInAppPurchasesManagerFactory(HomeModule module,
      Provider<VerifyPurchaseUseCase> verifyPurchaseUseCaseProvider,
      Provider<BillingManagerInterface> billingManagerProvider,
      Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.verifyPurchaseUseCaseProvider = verifyPurchaseUseCaseProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.getUserBalanceUpdatesUseCaseProvider = getUserBalanceUpdatesUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public InAppPurchasesManager get() {
    // Arguments are evaluated left to right, so the verification use case is obtained first, then
    // the billing manager, the balance updates use case and the scheduler. A throw from any of
    // them stops the manager from being created, and a null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideInAppPurchasesManager(
            verifyPurchaseUseCaseProvider.get(),
            billingManagerProvider.get(),
            getUserBalanceUpdatesUseCaseProvider.get(),
            observeSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only keeps the providers; the manager is not built until get runs.
   */
  public static HomeModule_ProvideInAppPurchasesManagerFactory create(HomeModule module,
      Provider<VerifyPurchaseUseCase> verifyPurchaseUseCaseProvider,
      Provider<BillingManagerInterface> billingManagerProvider,
      Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new HomeModule_ProvideInAppPurchasesManagerFactory(module, verifyPurchaseUseCaseProvider, billingManagerProvider, getUserBalanceUpdatesUseCaseProvider, observeSchedulerProvider);
  }

  /** Proxies {@link HomeModule#provideInAppPurchasesManager(VerifyPurchaseUseCase, BillingManagerInterface, GetUserBalanceUpdatesUseCase, Scheduler)}. */
  public static InAppPurchasesManager proxyProvideInAppPurchasesManager(HomeModule instance,
      VerifyPurchaseUseCase verifyPurchaseUseCase, BillingManagerInterface billingManager,
      GetUserBalanceUpdatesUseCase getUserBalanceUpdatesUseCase, Scheduler observeScheduler) {
    // Makes the same module call with caller-supplied objects. Only the returned manager is
    // null-checked here, not the arguments passed in.
    return Preconditions.checkNotNull(
        instance.provideInAppPurchasesManager(verifyPurchaseUseCase, billingManager, getUserBalanceUpdatesUseCase, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
