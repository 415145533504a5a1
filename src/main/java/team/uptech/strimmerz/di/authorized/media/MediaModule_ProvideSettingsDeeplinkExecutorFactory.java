/*
 * Provides the settings deeplink executor from a user use case, a user credentials use case and a
 * scheduler, through MediaModule.provideSettingsDeeplinkExecutor. The result is one of the six
 * inputs of the deeplink executor delegate factory in this package. Providers are held from
 * construction and resolved only inside get(), while the static proxy takes resolved values
 * instead.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;

public final class MediaModule_ProvideSettingsDeeplinkExecutorFactory implements Factory<SettingsDeeplinkExecutor> {
  private final MediaModule module;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public MediaModule_ProvideSettingsDeeplinkExecutorFactory(MediaModule module,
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
    // Calls the module once per get(), passing user, credentials, scheduler in that order. A null
    // return is reported as a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideSettingsDeeplinkExecutor(getUserUseCaseProvider.get(), getUserCredentialsUseCaseProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static MediaModule_ProvideSettingsDeeplinkExecutorFactory create(MediaModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<Scheduler> schedulerProvider) {
    return new MediaModule_ProvideSettingsDeeplinkExecutorFactory(module, getUserUseCaseProvider, getUserCredentialsUseCaseProvider, schedulerProvider);
  }

  /**
   * Same module call and null check for callers that already have the three dependencies.
   */
  public static SettingsDeeplinkExecutor proxyProvideSettingsDeeplinkExecutor(MediaModule instance,
      GetUserUseCase getUserUseCase, GetUserCredentialsUseCase getUserCredentialsUseCase,
      Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideSettingsDeeplinkExecutor(getUserUseCase, getUserCredentialsUseCase, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
