/*
 * Supplies GetInboxMessageDetailsUseCase for injection from an InboxGatewayInterface provider via
 * InboxModule.provideGetInboxMessageDetailsUseCase, with create as the static way to build the
 * factory and the proxy method as a direct call that bypasses the provider.
 */
package team.uptech.strimmerz.di.authorized.inbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.inbox.GetInboxMessageDetailsUseCase;
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface;

public final class InboxModule_ProvideGetInboxMessageDetailsUseCaseFactory
    implements Factory<GetInboxMessageDetailsUseCase> {
  private final InboxModule module;

  private final Provider<InboxGatewayInterface> inboxGatewayProvider;

  public InboxModule_ProvideGetInboxMessageDetailsUseCaseFactory(
      InboxModule module, Provider<InboxGatewayInterface> inboxGatewayProvider) {
    this.module = module;
    this.inboxGatewayProvider = inboxGatewayProvider;
  }

  /**
   * Not cached: every call asks the provider for a gateway and runs the module method again, and a
   * null from the module raises a NullPointerException with the message below.
   */
  @Override
  public GetInboxMessageDetailsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetInboxMessageDetailsUseCase(inboxGatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InboxModule_ProvideGetInboxMessageDetailsUseCaseFactory create(
      InboxModule module, Provider<InboxGatewayInterface> inboxGatewayProvider) {
    return new InboxModule_ProvideGetInboxMessageDetailsUseCaseFactory(
        module, inboxGatewayProvider);
  }

  /**
   * Same null check as get(), applied to a gateway passed in directly.
   */
  public static GetInboxMessageDetailsUseCase proxyProvideGetInboxMessageDetailsUseCase(
      InboxModule instance, InboxGatewayInterface inboxGateway) {
    return Preconditions.checkNotNull(
        instance.provideGetInboxMessageDetailsUseCase(inboxGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
