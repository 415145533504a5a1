/*
 * Builds an InAppPurchasesManager through the module's provideInAppPurchasesManager, as a Dagger
 * Factory. Four providers supply the purchase-verification use case, a billing manager, a
 * balance-updates use case and a scheduler. The get method reads them in that order and passes the
 * values straight to the module. The billing manager input has the same interface type that the
 * billing-manager factory in this package produces, so the component can chain the two.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;

public final class GameDeeplinkModule_ProvideInAppPurchasesManagerFactory implements Factory<InAppPurchasesManager> {
  private final GameDeeplinkModule module;

  private final Provider<VerifyPurchaseUseCase> verifyPurchaseUseCaseProvider;

  /**
   * This is typed as the billing manager interface, so whatever binding the component holds for
   * BillingManagerInterface is used here.
   */
  private final Provider<BillingManagerInterface> billingManagerProvider;

  private final Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public GameDeeplinkModule_ProvideInAppPurchasesManagerFactory(GameDeeplinkModule module,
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
    // All four dependencies are resolved before the module is called, so an exception from any
    // provider stops construction before the module is reached. A null manager throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideInAppPurchasesManager(verifyPurchaseUseCaseProvider.get(), billingManagerProvider.get(), getUserBalanceUpdatesUseCaseProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameDeeplinkModule_ProvideInAppPurchasesManagerFactory create(
      GameDeeplinkModule module, Provider<VerifyPurchaseUseCase> verifyPurchaseUseCaseProvider,
      Provider<BillingManagerInterface> billingManagerProvider,
      Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new GameDeeplinkModule_ProvideInAppPurchasesManagerFactory(module, verifyPurchaseUseCaseProvider, billingManagerProvider, getUserBalanceUpdatesUseCaseProvider, observeSchedulerProvider);
  }

  /**
   * This static form is for callers that already hold the four instances. The argument order must
   * match the module method.
   */
  public static InAppPurchasesManager proxyProvideInAppPurchasesManager(GameDeeplinkModule instance,
      VerifyPurchaseUseCase verifyPurchaseUseCase,
      BillingManagerInterface billingManagerInterface,
      GetUserBalanceUpdatesUseCase getUserBalanceUpdatesUseCase, Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideInAppPurchasesManager(verifyPurchaseUseCase, billingManagerInterface, getUserBalanceUpdatesUseCase, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
