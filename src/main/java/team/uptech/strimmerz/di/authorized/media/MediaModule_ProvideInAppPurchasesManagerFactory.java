/*
 * Provides the in-app purchases manager by passing a purchase verification use case, a billing
 * manager, a user balance updates use case and a scheduler to
 * MediaModule.provideInAppPurchasesManager. The result is one of the six inputs the deeplink
 * executor delegate factory in this package asks for. Both get() and the static proxy throw a
 * NullPointerException when the module returns null.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;

public final class MediaModule_ProvideInAppPurchasesManagerFactory implements Factory<InAppPurchasesManager> {
  private final MediaModule module;

  private final Provider<VerifyPurchaseUseCase> verifyPurchaseUseCaseProvider;

  private final Provider<BillingManagerInterface> billingManagerProvider;

  private final Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Keeps the four providers unresolved, so no purchase dependency is created until get() is
   * called.
   */
  public MediaModule_ProvideInAppPurchasesManagerFactory(MediaModule module,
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
    // Every get() calls the module afresh, resolving providers in parameter order: verifier,
    // billing manager, balance updates, scheduler. Whether repeated calls hand back the same
    // manager depends on the module and on any scoping around this factory, not on this class.
    return Preconditions.checkNotNull(module.provideInAppPurchasesManager(verifyPurchaseUseCaseProvider.get(), billingManagerProvider.get(), getUserBalanceUpdatesUseCaseProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaModule_ProvideInAppPurchasesManagerFactory create(MediaModule module,
      Provider<VerifyPurchaseUseCase> verifyPurchaseUseCaseProvider,
      Provider<BillingManagerInterface> billingManagerProvider,
      Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new MediaModule_ProvideInAppPurchasesManagerFactory(module, verifyPurchaseUseCaseProvider, billingManagerProvider, getUserBalanceUpdatesUseCaseProvider, observeSchedulerProvider);
  }

  /**
   * Same construction and null check, using already-built arguments instead of providers.
   */
  public static InAppPurchasesManager proxyProvideInAppPurchasesManager(MediaModule instance,
      VerifyPurchaseUseCase verifyPurchaseUseCase, BillingManagerInterface billingManager,
      GetUserBalanceUpdatesUseCase getUserBalanceUpdatesUseCase, Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideInAppPurchasesManager(verifyPurchaseUseCase, billingManager, getUserBalanceUpdatesUseCase, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
