/*
 * Builds an EnterEmailPresenter for Dagger by taking a RegisterUseCase, an observe Scheduler and
 * an authed flag from its providers and passing them to
 * RegisterWithEmailModule.provideEnterEmailPresenter. The module and providers are fixed at
 * construction. get() asks every provider again on each call and keeps no result, so each call
 * returns whatever the module builds for that call.
 */
package team.uptech.strimmerz.di.unauthorized.register.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailPresenter;

public final class RegisterWithEmailModule_ProvideEnterEmailPresenterFactory implements Factory<EnterEmailPresenter> {
  private final RegisterWithEmailModule module;

  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Boolean> authedProvider;

  public RegisterWithEmailModule_ProvideEnterEmailPresenterFactory(RegisterWithEmailModule module,
      Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<Boolean> authedProvider) {
    this.module = module;
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.authedProvider = authedProvider;
  }

  @Override
  public EnterEmailPresenter get() {
    // Arguments are evaluated left to right, so the use case is resolved first and the authed flag
    // last. If the module returns null, checkNotNull throws a NullPointerException with this
    // message rather than handing null to the caller.
    return Preconditions.checkNotNull(module.provideEnterEmailPresenter(registerUseCaseProvider.get(), observeSchedulerProvider.get(), authedProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterWithEmailModule_ProvideEnterEmailPresenterFactory create(RegisterWithEmailModule module, Provider<RegisterUseCase> registerUseCaseProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Boolean> authedProvider) {
    return new RegisterWithEmailModule_ProvideEnterEmailPresenterFactory(module, registerUseCaseProvider, observeSchedulerProvider, authedProvider);
  }

  /**
   * Skips the providers and calls the module with values the caller already holds, under the same
   * null check as get().
   */
  public static EnterEmailPresenter proxyProvideEnterEmailPresenter(RegisterWithEmailModule instance, RegisterUseCase registerUseCase, Scheduler observeScheduler, boolean authed) {
    return Preconditions.checkNotNull(instance.provideEnterEmailPresenter(registerUseCase, observeScheduler, authed), "Cannot return null from a non-@Nullable @Provides method");
  }
}
