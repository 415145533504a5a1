/*
 * Turns the module's provideLogoutDeeplinkExecutor into a Dagger Factory for
 * LogoutDeeplinkExecutor. It combines a logout use case with a Kotlin no-argument callback, both
 * fetched from their providers only when get runs.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;

public final class GameDeeplinkModule_ProvideLogoutDeeplinkExecutorFactory implements Factory<LogoutDeeplinkExecutor> {
  private final GameDeeplinkModule module;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Function0<Unit> is the Java view of a Kotlin function that takes nothing and returns Unit. The
   * component must bind this exact generic type for injection to resolve.
   */
  private final Provider<Function0<Unit>> callbackProvider;

  public GameDeeplinkModule_ProvideLogoutDeeplinkExecutorFactory(GameDeeplinkModule module,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<Function0<Unit>> callbackProvider) {
    this.module = module;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public LogoutDeeplinkExecutor get() {
    // The use case is passed first and the callback second, matching the module method's parameter
    // order. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideLogoutDeeplinkExecutor(logoutUseCaseProvider.get(), callbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameDeeplinkModule_ProvideLogoutDeeplinkExecutorFactory create(
      GameDeeplinkModule module, Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<Function0<Unit>> callbackProvider) {
    return new GameDeeplinkModule_ProvideLogoutDeeplinkExecutorFactory(module, logoutUseCaseProvider, callbackProvider);
  }

  /**
   * This static path is for callers that hold both objects directly, and it applies the same null
   * check.
   */
  public static LogoutDeeplinkExecutor proxyProvideLogoutDeeplinkExecutor(GameDeeplinkModule instance,
      LogoutUseCase logoutUseCase, Function0<Unit> callback) {
    return Preconditions.checkNotNull(instance.provideLogoutDeeplinkExecutor(logoutUseCase, callback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
