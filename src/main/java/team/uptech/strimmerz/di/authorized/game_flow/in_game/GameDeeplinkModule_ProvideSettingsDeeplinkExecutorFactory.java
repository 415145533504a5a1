/*
 * Provides a SettingsDeeplinkExecutor as a Dagger Factory over the module's
 * provideSettingsDeeplinkExecutor. It passes a user use case, a user-credentials use case and an
 * RxJava scheduler, each taken from its provider at get time in that order.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;

public final class GameDeeplinkModule_ProvideSettingsDeeplinkExecutorFactory implements Factory<SettingsDeeplinkExecutor> {
  private final GameDeeplinkModule module;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider;

  /**
   * This is a plain Scheduler provider with nothing in this class to tell schedulers apart, so the
   * component's binding alone decides which scheduler arrives here.
   */
  private final Provider<Scheduler> schedulerProvider;

  public GameDeeplinkModule_ProvideSettingsDeeplinkExecutorFactory(GameDeeplinkModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserCredentialsUseCaseProvider = getUserCredentialsUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SettingsDeeplinkExecutor get() {
    // No instance is kept between calls, so each get returns whatever a fresh module call returns.
    // A null return throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideSettingsDeeplinkExecutor(getUserUseCaseProvider.get(), getUserCredentialsUseCaseProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameDeeplinkModule_ProvideSettingsDeeplinkExecutorFactory create(
      GameDeeplinkModule module, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<Scheduler> schedulerProvider) {
    return new GameDeeplinkModule_ProvideSettingsDeeplinkExecutorFactory(module, getUserUseCaseProvider, getUserCredentialsUseCaseProvider, schedulerProvider);
  }

  /**
   * This is the static counterpart that takes the three objects directly, with the same argument
   * order and null check.
   */
  public static SettingsDeeplinkExecutor proxyProvideSettingsDeeplinkExecutor(
      GameDeeplinkModule instance, GetUserUseCase getUserUseCase,
      GetUserCredentialsUseCase getUserCredentialsUseCase, Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideSettingsDeeplinkExecutor(getUserUseCase, getUserCredentialsUseCase, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
