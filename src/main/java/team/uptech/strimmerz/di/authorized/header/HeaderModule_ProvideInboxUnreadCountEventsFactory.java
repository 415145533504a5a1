/*
 * Turns a CheckInboxUnreadUseCase into an Observable<String> of events by calling
 * HeaderModule.provideInboxUnreadCountEvents. It does this either through get, with the use case
 * pulled from its provider, or through the static proxy, with a use case passed in.
 */
package team.uptech.strimmerz.di.authorized.header;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase;

public final class HeaderModule_ProvideInboxUnreadCountEventsFactory implements Factory<Observable<String>> {
  private final HeaderModule module;

  private final Provider<CheckInboxUnreadUseCase> useCaseProvider;

  public HeaderModule_ProvideInboxUnreadCountEventsFactory(HeaderModule module,
      Provider<CheckInboxUnreadUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Observable<String> get() {
    // The module is asked for an Observable on each get call; whether those observables share one
    // upstream subscription depends on the module's code. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideInboxUnreadCountEvents(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HeaderModule_ProvideInboxUnreadCountEventsFactory create(HeaderModule module,
      Provider<CheckInboxUnreadUseCase> useCaseProvider) {
    return new HeaderModule_ProvideInboxUnreadCountEventsFactory(module, useCaseProvider);
  }

  /** Proxies {@link HeaderModule#provideInboxUnreadCountEvents(CheckInboxUnreadUseCase)}. */
  public static Observable<String> proxyProvideInboxUnreadCountEvents(HeaderModule instance,
      CheckInboxUnreadUseCase useCase) {
    return Preconditions.checkNotNull(
        instance.provideInboxUnreadCountEvents(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
