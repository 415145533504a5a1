/*
 * Builds a VerifyEmailPresenter for Dagger from five dependencies: a GetUserCredentialsUseCase, a
 * VerifyCodeUseCase, a Scheduler, a callback that takes a String and a User, and an authed flag.
 * They are passed in that order to RegisterWithEmailModule.provideVerifyEmailPresenter. Each one
 * comes from a Provider held since construction. get() resolves all of them again on every call
 * and never caches the presenter.
 */
package team.uptech.strimmerz.di.unauthorized.register.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailPresenter;

public final class RegisterWithEmailModule_ProvideVerifyEmailPresenterFactory implements Factory<VerifyEmailPresenter> {
  private final RegisterWithEmailModule module;

  private final Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider;

  private final Provider<VerifyCodeUseCase> verifyCodeUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * This is a Kotlin function type seen from Java: the callback takes a String and a User and
   * returns Unit, meaning it yields no useful value.
   */
  private final Provider<Function2<String, User, Unit>> callbackProvider;

  private final Provider<Boolean> authedProvider;

  public RegisterWithEmailModule_ProvideVerifyEmailPresenterFactory(RegisterWithEmailModule module,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<VerifyCodeUseCase> verifyCodeUseCaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<Function2<String, User, Unit>> callbackProvider,
      Provider<Boolean> authedProvider) {
    this.module = module;
    this.getUserCredentialsUseCaseProvider = getUserCredentialsUseCaseProvider;
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.callbackProvider = callbackProvider;
    this.authedProvider = authedProvider;
  }

  @Override
  public VerifyEmailPresenter get() {
    // The Provider.get() calls run left to right, so both use cases are resolved before the
    // scheduler, the callback and the flag. If the module returns null, checkNotNull throws a
    // NullPointerException with this message instead of returning it.
    return Preconditions.checkNotNull(module.provideVerifyEmailPresenter(getUserCredentialsUseCaseProvider.get(), verifyCodeUseCaseProvider.get(), schedulerProvider.get(), callbackProvider.get(), authedProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments, and no provider is touched until get() runs, so creating the factory
   * costs no dependency lookups.
   */
  public static RegisterWithEmailModule_ProvideVerifyEmailPresenterFactory create(RegisterWithEmailModule module, Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider, Provider<VerifyCodeUseCase> verifyCodeUseCaseProvider, Provider<Scheduler> schedulerProvider, Provider<Function2<String, User, Unit>> callbackProvider, Provider<Boolean> authedProvider) {
    return new RegisterWithEmailModule_ProvideVerifyEmailPresenterFactory(module, getUserCredentialsUseCaseProvider, verifyCodeUseCaseProvider, schedulerProvider, callbackProvider, authedProvider);
  }

  /**
   * Makes the same module call with the same null check as get(), for callers that already hold
   * resolved values instead of providers.
   */
  public static VerifyEmailPresenter proxyProvideVerifyEmailPresenter(RegisterWithEmailModule instance, GetUserCredentialsUseCase getUserCredentialsUseCase, VerifyCodeUseCase verifyCodeUseCase, Scheduler scheduler, Function2<String, User, Unit> callback, boolean authed) {
    return Preconditions.checkNotNull(instance.provideVerifyEmailPresenter(getUserCredentialsUseCase, verifyCodeUseCase, scheduler, callback, authed), "Cannot return null from a non-@Nullable @Provides method");
  }
}
