/*
 * Supplies a SettingsDeeplinkExecutor to HomeModule.provideSettingsDeeplinkExecutor's consumers.
 * get() resolves a GetUserUseCase, a GetUserCredentialsUseCase, a NavigatorInterface and an RxJava
 * Scheduler and passes them to that method in this order. It repeats this on every call and throws
 * a NullPointerException if the result is null. create works like the constructor.
 * proxyProvideSettingsDeeplinkExecutor passes values the caller already holds to the same module
 * method under the same check.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.navigation.NavigatorInterface;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;

public final class HomeModule_ProvideSettingsDeeplinkExecutorFactory
    implements Factory<SettingsDeeplinkExecutor> {
  private final HomeModule module;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider;

  private final Provider<NavigatorInterface> navigatorProvider;

  /**
   * Yields the RxJava Scheduler, which get() passes last to the module method. The binding that
   * fills this Provider decides which threads it uses.
   */
  private final Provider<Scheduler> schedulerProvider;

  public HomeModule_ProvideSettingsDeeplinkExecutorFactory(
      HomeModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<NavigatorInterface> navigatorProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserCredentialsUseCaseProvider = getUserCredentialsUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Nothing is cached: each call asks all four Providers again, left to right, and calls the
   * module method again.
   */
  @Override
  public SettingsDeeplinkExecutor get() {
    return Preconditions.checkNotNull(
        module.provideSettingsDeeplinkExecutor(
            getUserUseCaseProvider.get(),
            getUserCredentialsUseCaseProvider.get(),
            navigatorProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideSettingsDeeplinkExecutorFactory create(
      HomeModule module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserCredentialsUseCase> getUserCredentialsUseCaseProvider,
      Provider<NavigatorInterface> navigatorProvider,
      Provider<Scheduler> schedulerProvider) {
    return new HomeModule_ProvideSettingsDeeplinkExecutorFactory(
        module,
        getUserUseCaseProvider,
        getUserCredentialsUseCaseProvider,
        navigatorProvider,
        schedulerProvider);
  }

  /**
   * The argument order must follow the module method's signature. The two use-case parameters have
   * different types, so swapping them would not compile.
   */
  public static SettingsDeeplinkExecutor proxyProvideSettingsDeeplinkExecutor(
      HomeModule instance,
      GetUserUseCase getUserUseCase,
      GetUserCredentialsUseCase getUserCredentialsUseCase,
      NavigatorInterface navigatorInterface,
      Scheduler scheduler) {
    return Preconditions.checkNotNull(
        instance.provideSettingsDeeplinkExecutor(
            getUserUseCase, getUserCredentialsUseCase, navigatorInterface, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
