/*
 * Builds the home header's HeaderViewPresenter by collecting six dependencies from providers and
 * passing them, in parameter order, to HeaderModule.provideHomeHeaderPresenter. One of them is a
 * CheckInboxUnreadUseCase provider, the type the use-case factory in the same package produces.
 * The events input has the same Observable<String> type that the unread-count events factory
 * returns. get resolves everything on each call, while proxyProvideHomeHeaderPresenter makes the
 * same module call with ready-made arguments; either path throws NullPointerException if the
 * module returns null.
 */
package team.uptech.strimmerz.di.authorized.header;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase;
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.presentation.screens.home.header.HeaderViewPresenter;

public final class HeaderModule_ProvideHomeHeaderPresenterFactory implements Factory<HeaderViewPresenter> {
  private final HeaderModule module;

  /**
   * Supplies the string event stream passed first to the module method; nothing in this class
   * subscribes to it.
   */
  private final Provider<Observable<String>> eventsProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserAvatarUpdatesUseCase> getUserAvatarUpdatesUseCaseProvider;

  private final Provider<GetUserFrameUpdatesUseCase> getUserFrameUpdatesUseCaseProvider;

  private final Provider<CheckInboxUnreadUseCase> checkInboxUnreadUseCaseProvider;

  /**
   * Supplies the Scheduler handed last to the module method; this class never inspects it and only
   * forwards it.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  public HeaderModule_ProvideHomeHeaderPresenterFactory(HeaderModule module,
      Provider<Observable<String>> eventsProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserAvatarUpdatesUseCase> getUserAvatarUpdatesUseCaseProvider,
      Provider<GetUserFrameUpdatesUseCase> getUserFrameUpdatesUseCaseProvider,
      Provider<CheckInboxUnreadUseCase> checkInboxUnreadUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.eventsProvider = eventsProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserAvatarUpdatesUseCaseProvider = getUserAvatarUpdatesUseCaseProvider;
    this.getUserFrameUpdatesUseCaseProvider = getUserFrameUpdatesUseCaseProvider;
    this.checkInboxUnreadUseCaseProvider = checkInboxUnreadUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public HeaderViewPresenter get() {
    // Java evaluates the arguments left to right, so the six providers are queried in this order
    // before the module method runs. An exception from any provider aborts the call before a
    // presenter is built. Each get call queries the providers again, so a new presenter results
    // unless the module or the providers return cached objects.
    return Preconditions.checkNotNull(
        module.provideHomeHeaderPresenter(
            eventsProvider.get(),
            getUserUseCaseProvider.get(),
            getUserAvatarUpdatesUseCaseProvider.get(),
            getUserFrameUpdatesUseCaseProvider.get(),
            checkInboxUnreadUseCaseProvider.get(),
            observeSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the seven arguments in a new factory; no provider is
   * queried until get runs.
   */
  public static HeaderModule_ProvideHomeHeaderPresenterFactory create(HeaderModule module,
      Provider<Observable<String>> eventsProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserAvatarUpdatesUseCase> getUserAvatarUpdatesUseCaseProvider,
      Provider<GetUserFrameUpdatesUseCase> getUserFrameUpdatesUseCaseProvider,
      Provider<CheckInboxUnreadUseCase> checkInboxUnreadUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new HeaderModule_ProvideHomeHeaderPresenterFactory(module, eventsProvider, getUserUseCaseProvider, getUserAvatarUpdatesUseCaseProvider, getUserFrameUpdatesUseCaseProvider, checkInboxUnreadUseCaseProvider, observeSchedulerProvider);
  }

  /** Proxies {@link HeaderModule#provideHomeHeaderPresenter(Observable, GetUserUseCase, GetUserAvatarUpdatesUseCase, GetUserFrameUpdatesUseCase, CheckInboxUnreadUseCase, Scheduler)}. */
  public static HeaderViewPresenter proxyProvideHomeHeaderPresenter(HeaderModule instance,
      Observable<String> events, GetUserUseCase getUserUseCase,
      GetUserAvatarUpdatesUseCase getUserAvatarUpdatesUseCase,
      GetUserFrameUpdatesUseCase getUserFrameUpdatesUseCase,
      CheckInboxUnreadUseCase checkInboxUnreadUseCase, Scheduler observeScheduler) {
    // Bypasses the providers, so the caller must already hold all six dependencies; a null result
    // from the module still throws NullPointerException with the same message.
    return Preconditions.checkNotNull(
        instance.provideHomeHeaderPresenter(events, getUserUseCase, getUserAvatarUpdatesUseCase, getUserFrameUpdatesUseCase, checkInboxUnreadUseCase, observeScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
