/*
 * Creates WalletPresenter through WalletModule from three dependencies: a balance-updates use
 * case, a Scheduler and a supported-currencies use case. The factory keeps the module plus one
 * provider per dependency, and get() draws a value from each before calling
 * provideWalletPresenter. proxyProvideWalletPresenter takes those three values as arguments
 * instead. Either way a null presenter is turned into a NullPointerException with the message
 * shown.
 */
package team.uptech.strimmerz.di.authorized.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.wallet.GetSupportedCurrenciesUseCase;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletPresenter;

public final class WalletModule_ProvideWalletPresenterFactory
    implements Factory<WalletPresenter> {
  private final WalletModule module;

  private final Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider;

  /**
   * Supplies the Scheduler passed as the second argument of provideWalletPresenter.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<GetSupportedCurrenciesUseCase> getSupportedCurrenciesUseCaseProvider;

  public WalletModule_ProvideWalletPresenterFactory(
      WalletModule module,
      Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GetSupportedCurrenciesUseCase> getSupportedCurrenciesUseCaseProvider) {
    this.module = module;
    this.getUserBalanceUpdatesUseCaseProvider = getUserBalanceUpdatesUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.getSupportedCurrenciesUseCaseProvider = getSupportedCurrenciesUseCaseProvider;
  }

  @Override
  public WalletPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order balance
    // updates, scheduler, currencies, each once per get() call. The resulting presenter is never
    // cached here.
    return Preconditions.checkNotNull(
        module.provideWalletPresenter(
            getUserBalanceUpdatesUseCaseProvider.get(),
            observeSchedulerProvider.get(),
            getSupportedCurrenciesUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, taking the same arguments in the same order.
   */
  public static WalletModule_ProvideWalletPresenterFactory create(
      WalletModule module,
      Provider<GetUserBalanceUpdatesUseCase> getUserBalanceUpdatesUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GetSupportedCurrenciesUseCase> getSupportedCurrenciesUseCaseProvider) {
    return new WalletModule_ProvideWalletPresenterFactory(
        module,
        getUserBalanceUpdatesUseCaseProvider,
        observeSchedulerProvider,
        getSupportedCurrenciesUseCaseProvider);
  }

  /**
   * Proxies {@link WalletModule#provideWalletPresenter(GetUserBalanceUpdatesUseCase, Scheduler,
   * GetSupportedCurrenciesUseCase)}.
   */
  public static WalletPresenter proxyProvideWalletPresenter(
      WalletModule instance,
      GetUserBalanceUpdatesUseCase getUserBalanceUpdatesUseCase,
      Scheduler observeScheduler,
      GetSupportedCurrenciesUseCase getSupportedCurrenciesUseCase) {
    // Callers that already hold the three dependencies use this to bypass the providers entirely,
    // with the same null check as get().
    return Preconditions.checkNotNull(
        instance.provideWalletPresenter(
            getUserBalanceUpdatesUseCase, observeScheduler, getSupportedCurrenciesUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
