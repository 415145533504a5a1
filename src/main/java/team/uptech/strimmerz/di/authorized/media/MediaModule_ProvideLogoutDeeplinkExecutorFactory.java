/*
 * Provides the logout deeplink executor by passing a logout use case and a no-argument Kotlin
 * callback to MediaModule.provideLogoutDeeplinkExecutor. The deeplink executor delegate factory in
 * this package is one consumer of the result.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;

public final class MediaModule_ProvideLogoutDeeplinkExecutorFactory implements Factory<LogoutDeeplinkExecutor> {
  private final MediaModule module;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Yields a Function0 returning Unit, a callback with no arguments and no meaningful result.
   */
  private final Provider<Function0<Unit>> callbackProvider;

  public MediaModule_ProvideLogoutDeeplinkExecutorFactory(MediaModule module,
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<Function0<Unit>> callbackProvider) {
    this.module = module;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public LogoutDeeplinkExecutor get() {
    // Both providers are resolved afresh on each call, use case first, and a null module result
    // throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideLogoutDeeplinkExecutor(logoutUseCaseProvider.get(), callbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaModule_ProvideLogoutDeeplinkExecutorFactory create(MediaModule module,
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<Function0<Unit>> callbackProvider) {
    return new MediaModule_ProvideLogoutDeeplinkExecutorFactory(module, logoutUseCaseProvider, callbackProvider);
  }

  /**
   * Variant for callers that hold the use case and callback directly, under the same non-null
   * rule.
   */
  public static LogoutDeeplinkExecutor proxyProvideLogoutDeeplinkExecutor(MediaModule instance,
      LogoutUseCase logoutUseCase, Function0<Unit> callback) {
    return Preconditions.checkNotNull(instance.provideLogoutDeeplinkExecutor(logoutUseCase, callback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
