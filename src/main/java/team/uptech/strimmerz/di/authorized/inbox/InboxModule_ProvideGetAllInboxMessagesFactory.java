/*
 * Supplies GetAllInboxMessagesUseCase for injection by passing an InboxGatewayInterface from its
 * provider into InboxModule.provideGetAllInboxMessages; create builds the factory, and the static
 * proxy method makes the same call with a gateway the caller already has.
 */
package team.uptech.strimmerz.di.authorized.inbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.inbox.GetAllInboxMessagesUseCase;
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface;

public final class InboxModule_ProvideGetAllInboxMessagesFactory
    implements Factory<GetAllInboxMessagesUseCase> {
  private final InboxModule module;

  private final Provider<InboxGatewayInterface> inboxGatewayProvider;

  public InboxModule_ProvideGetAllInboxMessagesFactory(
      InboxModule module, Provider<InboxGatewayInterface> inboxGatewayProvider) {
    this.module = module;
    this.inboxGatewayProvider = inboxGatewayProvider;
  }

  /**
   * Each call fetches the gateway anew and re-runs the module method; a null result becomes a
   * NullPointerException with the message below instead of reaching the injection site.
   */
  @Override
  public GetAllInboxMessagesUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetAllInboxMessages(inboxGatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InboxModule_ProvideGetAllInboxMessagesFactory create(
      InboxModule module, Provider<InboxGatewayInterface> inboxGatewayProvider) {
    return new InboxModule_ProvideGetAllInboxMessagesFactory(module, inboxGatewayProvider);
  }

  public static GetAllInboxMessagesUseCase proxyProvideGetAllInboxMessages(
      InboxModule instance, InboxGatewayInterface inboxGateway) {
    return Preconditions.checkNotNull(
        instance.provideGetAllInboxMessages(inboxGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
