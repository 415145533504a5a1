/*
 * Supplies UserNamePresenter instances by passing a save-username use case and a Scheduler into
 * UserNameModule.provideUserNamePresenter. The constructor or the static create stores the module
 * and two providers. get() then pulls one value from each provider and hands both to the module.
 * proxyProvideUserNamePresenter does the same with values the caller already holds, and both paths
 * reject a null result.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.SaveUserNameUseCase;
import team.uptech.strimmerz.presentation.screens.username.UserNamePresenter;

public final class UserNameModule_ProvideUserNamePresenterFactory
    implements Factory<UserNamePresenter> {
  private final UserNameModule module;

  private final Provider<SaveUserNameUseCase> saveUserNameUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  public UserNameModule_ProvideUserNamePresenterFactory(
      UserNameModule module,
      Provider<SaveUserNameUseCase> saveUserNameUseCaseProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.saveUserNameUseCaseProvider = saveUserNameUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserNamePresenter get() {
    // Each get() asks both providers again and calls the module again, so this factory caches
    // nothing. If the module returns null, checkNotNull throws a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideUserNamePresenter(
            saveUserNameUseCaseProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserNameModule_ProvideUserNamePresenterFactory create(
      UserNameModule module,
      Provider<SaveUserNameUseCase> saveUserNameUseCaseProvider,
      Provider<Scheduler> schedulerProvider) {
    return new UserNameModule_ProvideUserNamePresenterFactory(
        module, saveUserNameUseCaseProvider, schedulerProvider);
  }

  /** Proxies {@link UserNameModule#provideUserNamePresenter(SaveUserNameUseCase, Scheduler)}. */
  public static UserNamePresenter proxyProvideUserNamePresenter(
      UserNameModule instance, SaveUserNameUseCase saveUserNameUseCase, Scheduler scheduler) {
    return Preconditions.checkNotNull(
        instance.provideUserNamePresenter(saveUserNameUseCase, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
