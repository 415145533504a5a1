/*
 * Supplies a LogoutDeeplinkExecutor by getting a LogoutUseCase, a no-argument callback and a
 * NavigatorInterface from their Providers and passing them to
 * HomeModule.provideLogoutDeeplinkExecutor. get() does this on every call and rejects a null
 * result. create works like the constructor, and proxyProvideLogoutDeeplinkExecutor passes values
 * the caller already holds to the same module method.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.domain.navigation.NavigatorInterface;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;

public final class HomeModule_ProvideLogoutDeeplinkExecutorFactory
    implements Factory<LogoutDeeplinkExecutor> {
  private final HomeModule module;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Yields a Kotlin Function0 that returns Unit, a callback that takes no arguments. get() passes
   * it second to the module method.
   */
  private final Provider<Function0<Unit>> callbackProvider;

  private final Provider<NavigatorInterface> navigatorProvider;

  public HomeModule_ProvideLogoutDeeplinkExecutorFactory(
      HomeModule module,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<Function0<Unit>> callbackProvider,
      Provider<NavigatorInterface> navigatorProvider) {
    this.module = module;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.callbackProvider = callbackProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * The three Providers are asked in argument order on each call. If the module method returns
   * null, checkNotNull throws a NullPointerException with the message below.
   */
  @Override
  public LogoutDeeplinkExecutor get() {
    return Preconditions.checkNotNull(
        module.provideLogoutDeeplinkExecutor(
            logoutUseCaseProvider.get(), callbackProvider.get(), navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideLogoutDeeplinkExecutorFactory create(
      HomeModule module,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<Function0<Unit>> callbackProvider,
      Provider<NavigatorInterface> navigatorProvider) {
    return new HomeModule_ProvideLogoutDeeplinkExecutorFactory(
        module, logoutUseCaseProvider, callbackProvider, navigatorProvider);
  }

  public static LogoutDeeplinkExecutor proxyProvideLogoutDeeplinkExecutor(
      HomeModule instance,
      LogoutUseCase logoutUseCase,
      Function0<Unit> callback,
      NavigatorInterface navigatorInterface) {
    return Preconditions.checkNotNull(
        instance.provideLogoutDeeplinkExecutor(logoutUseCase, callback, navigatorInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
