/*
 * Produces the verify-code ViewModel by pulling four dependencies from their providers and passing
 * them to VerifyCodeModule.provideVerifyCodeVM. Each get() asks every provider again and calls the
 * module again, so any caching has to come from a wrapper such as the DoubleCheck used by the
 * component. The static proxy method also lets callers that already hold the values skip the
 * providers.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number.verify_code;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase;
import team.uptech.strimmerz.domain.user.model.User;

public final class VerifyCodeModule_ProvideVerifyCodeVMFactory implements Factory<ViewModel> {
  private final VerifyCodeModule module;

  private final Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider;

  private final Provider<VerifyCodeUseCase> verifyCodeUseCaseProvider;

  private final Provider<Function2<String, User, Unit>> callbackProvider;

  private final Provider<Boolean> authedProvider;

  public VerifyCodeModule_ProvideVerifyCodeVMFactory(VerifyCodeModule module,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<VerifyCodeUseCase> verifyCodeUseCaseProvider,
      Provider<Function2<String, User, Unit>> callbackProvider,
      Provider<Boolean> authedProvider) {
    this.module = module;
    this.getUserCredentialsUseCaseProvider = getUserCredentialsUseCaseProvider;
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
    this.callbackProvider = callbackProvider;
    this.authedProvider = authedProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are read in parameter order. The Boolean from authedProvider is unboxed into
    // the boolean parameter, so a null there would throw NullPointerException before the module
    // method runs.
    return proxyProvideVerifyCodeVM(module, getUserCredentialsUseCaseProvider.get(), verifyCodeUseCaseProvider.get(), callbackProvider.get(), authedProvider.get());
  }

  public static VerifyCodeModule_ProvideVerifyCodeVMFactory create(VerifyCodeModule module,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<VerifyCodeUseCase> verifyCodeUseCaseProvider,
      Provider<Function2<String, User, Unit>> callbackProvider,
      Provider<Boolean> authedProvider) {
    // Only stores the module and providers; nothing is resolved until get() is called.
    return new VerifyCodeModule_ProvideVerifyCodeVMFactory(module, getUserCredentialsUseCaseProvider, verifyCodeUseCaseProvider, callbackProvider, authedProvider);
  }

  public static ViewModel proxyProvideVerifyCodeVM(VerifyCodeModule instance,
      GetUserCredentialsUseCase getUserCredentialsUseCaseProvider,
      VerifyCodeUseCase verifyCodeUseCaseProvider,
      Function2<String, User, Unit> callback, boolean authed) {
    // A null ViewModel returned by the module method is turned into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideVerifyCodeVM(getUserCredentialsUseCaseProvider, verifyCodeUseCaseProvider, callback, authed), "Cannot return null from a non-@Nullable @Provides method");
  }
}
