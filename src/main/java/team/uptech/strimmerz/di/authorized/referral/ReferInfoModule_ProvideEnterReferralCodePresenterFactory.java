/*
 * Supplies EnterReferralCodePresenter instances by delegating to ReferInfoModule. The constructor
 * or create stores the module and two providers, and each get() then pulls a
 * SendReferralCodeUseCase and a Scheduler from those providers and hands them to
 * provideEnterReferralCodePresenter, rejecting a null result. The static proxy method makes the
 * same call with ready-made arguments instead of providers.
 */
package team.uptech.strimmerz.di.authorized.referral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.SendReferralCodeUseCase;
import team.uptech.strimmerz.presentation.screens.referral_code.EnterReferralCodePresenter;

public final class ReferInfoModule_ProvideEnterReferralCodePresenterFactory implements Factory<EnterReferralCodePresenter> {
  private final ReferInfoModule module;

  private final Provider<SendReferralCodeUseCase> sendReferralCodeUseCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ReferInfoModule_ProvideEnterReferralCodePresenterFactory(ReferInfoModule module,
      Provider<SendReferralCodeUseCase> sendReferralCodeUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.sendReferralCodeUseCaseProvider = sendReferralCodeUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public EnterReferralCodePresenter get() {
    // Providers are resolved on every get(), not at construction, so the use case and scheduler
    // are whatever the providers yield at that moment; a null from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideEnterReferralCodePresenter(sendReferralCodeUseCaseProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReferInfoModule_ProvideEnterReferralCodePresenterFactory create(
      ReferInfoModule module, Provider<SendReferralCodeUseCase> sendReferralCodeUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ReferInfoModule_ProvideEnterReferralCodePresenterFactory(module, sendReferralCodeUseCaseProvider, observeSchedulerProvider);
  }

  public static EnterReferralCodePresenter proxyProvideEnterReferralCodePresenter(ReferInfoModule instance,
      SendReferralCodeUseCase sendReferralCodeUseCase, Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideEnterReferralCodePresenter(sendReferralCodeUseCase, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
