/*
 * Builds the inbox presenter for injection from five dependencies: the use cases for listing all
 * messages, loading a message's details and checking for unread messages, a Scheduler and a
 * deeplink executor delegate. get() resolves each provider and passes the values to
 * InboxModule.provideInboxPresenter, throwing a NullPointerException if the module returns null.
 * create wraps the module and providers in a new factory, and the static proxy method runs the
 * same module call with instances the caller already holds.
 */
package team.uptech.strimmerz.di.authorized.inbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase;
import team.uptech.strimmerz.domain.inbox.GetAllInboxMessagesUseCase;
import team.uptech.strimmerz.domain.inbox.GetInboxMessageDetailsUseCase;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;
import team.uptech.strimmerz.presentation.screens.inbox.InboxPresenter;

public final class InboxModule_ProvideInboxPresenterFactory implements Factory<InboxPresenter> {
  private final InboxModule module;

  /**
   * Provider for the all-messages use case, passed first to the module; the proxy method calls the
   * same argument getAllMessagesUseCase.
   */
  private final Provider<GetAllInboxMessagesUseCase> useCaseProvider;

  private final Provider<GetInboxMessageDetailsUseCase> detailsUseCaseProvider;

  /**
   * Scheduler given to the presenter; the proxy method names this argument presenterScheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CheckInboxUnreadUseCase> checkInboxUnreadUseCaseProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  public InboxModule_ProvideInboxPresenterFactory(
      InboxModule module,
      Provider<GetAllInboxMessagesUseCase> useCaseProvider,
      Provider<GetInboxMessageDetailsUseCase> detailsUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CheckInboxUnreadUseCase> checkInboxUnreadUseCaseProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.detailsUseCaseProvider = detailsUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.checkInboxUnreadUseCaseProvider = checkInboxUnreadUseCaseProvider;
    this.deeplinkExecutorDelegateProvider = deeplinkExecutorDelegateProvider;
  }

  /**
   * Providers are consulted left to right on every call, with nothing stored between calls; the
   * scheduler sits third, between the details and unread-check use cases, matching the module
   * method's parameter order.
   */
  @Override
  public InboxPresenter get() {
    return Preconditions.checkNotNull(
        module.provideInboxPresenter(
            useCaseProvider.get(),
            detailsUseCaseProvider.get(),
            schedulerProvider.get(),
            checkInboxUnreadUseCaseProvider.get(),
            deeplinkExecutorDelegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InboxModule_ProvideInboxPresenterFactory create(
      InboxModule module,
      Provider<GetAllInboxMessagesUseCase> useCaseProvider,
      Provider<GetInboxMessageDetailsUseCase> detailsUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CheckInboxUnreadUseCase> checkInboxUnreadUseCaseProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider) {
    return new InboxModule_ProvideInboxPresenterFactory(
        module,
        useCaseProvider,
        detailsUseCaseProvider,
        schedulerProvider,
        checkInboxUnreadUseCaseProvider,
        deeplinkExecutorDelegateProvider);
  }

  /**
   * The unread-check use case arrives here as checkInboxMessagesUseCase but is still the
   * CheckInboxUnreadUseCase type; the null check matches get().
   */
  public static InboxPresenter proxyProvideInboxPresenter(
      InboxModule instance,
      GetAllInboxMessagesUseCase getAllMessagesUseCase,
      GetInboxMessageDetailsUseCase detailsUseCase,
      Scheduler presenterScheduler,
      CheckInboxUnreadUseCase checkInboxMessagesUseCase,
      DeeplinkExecutorDelegate deeplinkExecutorDelegate) {
    return Preconditions.checkNotNull(
        instance.provideInboxPresenter(
            getAllMessagesUseCase,
            detailsUseCase,
            presenterScheduler,
            checkInboxMessagesUseCase,
            deeplinkExecutorDelegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
