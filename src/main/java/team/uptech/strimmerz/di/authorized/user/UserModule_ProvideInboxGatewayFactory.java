/*
 * Provides InboxGatewayInterface by passing an InboxAPI to UserModule.provideInboxGateway. get()
 * resolves the API from its provider on each call and throws NullPointerException when the module
 * returns null, and the static proxy does the same with an API passed in.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.InboxAPI;
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface;

public final class UserModule_ProvideInboxGatewayFactory implements Factory<InboxGatewayInterface> {
  private final UserModule module;

  /**
   * Read only inside get(), so the API is not obtained until a gateway is requested.
   */
  private final Provider<InboxAPI> inboxAPIProvider;

  public UserModule_ProvideInboxGatewayFactory(UserModule module,
      Provider<InboxAPI> inboxAPIProvider) {
    this.module = module;
    this.inboxAPIProvider = inboxAPIProvider;
  }

  @Override
  public InboxGatewayInterface get() {
    return Preconditions.checkNotNull(module.provideInboxGateway(inboxAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideInboxGatewayFactory create(UserModule module,
      Provider<InboxAPI> inboxAPIProvider) {
    return new UserModule_ProvideInboxGatewayFactory(module, inboxAPIProvider);
  }

  public static InboxGatewayInterface proxyProvideInboxGateway(UserModule instance,
      InboxAPI inboxAPI) {
    return Preconditions.checkNotNull(instance.provideInboxGateway(inboxAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
