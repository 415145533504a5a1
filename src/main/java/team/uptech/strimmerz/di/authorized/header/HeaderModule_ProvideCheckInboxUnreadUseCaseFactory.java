/*
 * Supplies a CheckInboxUnreadUseCase by passing an InboxGatewayInterface, taken from its provider,
 * to HeaderModule.provideCheckInboxUnreadUseCase, and it rejects a null result. get serves the
 * injection graph through the stored providers. The static proxy method makes the same module call
 * with objects the caller already holds.
 */
package team.uptech.strimmerz.di.authorized.header;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase;
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface;

public final class HeaderModule_ProvideCheckInboxUnreadUseCaseFactory implements Factory<CheckInboxUnreadUseCase> {
  private final HeaderModule module;

  private final Provider<InboxGatewayInterface> inboxGatewayProvider;

  public HeaderModule_ProvideCheckInboxUnreadUseCaseFactory(HeaderModule module,
      Provider<InboxGatewayInterface> inboxGatewayProvider) {
    this.module = module;
    this.inboxGatewayProvider = inboxGatewayProvider;
  }

  @Override
  public CheckInboxUnreadUseCase get() {
    // The gateway is fetched on each get call rather than at construction, so whether it is shared
    // is up to its provider. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCheckInboxUnreadUseCase(inboxGatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HeaderModule_ProvideCheckInboxUnreadUseCaseFactory create(HeaderModule module,
      Provider<InboxGatewayInterface> inboxGatewayProvider) {
    return new HeaderModule_ProvideCheckInboxUnreadUseCaseFactory(module, inboxGatewayProvider);
  }

  /** Proxies {@link HeaderModule#provideCheckInboxUnreadUseCase(InboxGatewayInterface)}. */
  public static CheckInboxUnreadUseCase proxyProvideCheckInboxUnreadUseCase(
      HeaderModule instance, InboxGatewayInterface inboxGateway) {
    return Preconditions.checkNotNull(
        instance.provideCheckInboxUnreadUseCase(inboxGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
