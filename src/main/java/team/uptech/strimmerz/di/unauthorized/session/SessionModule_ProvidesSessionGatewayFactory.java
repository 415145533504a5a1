/*
 * Supplies a SessionGatewayInterface by asking the Context provider for a Context on each get()
 * and passing it to SessionModule.providesSessionGateway. No result is cached here.
 */
package team.uptech.strimmerz.di.unauthorized.session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.session.SessionGatewayInterface;

public final class SessionModule_ProvidesSessionGatewayFactory implements Factory<SessionGatewayInterface> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  public SessionModule_ProvidesSessionGatewayFactory(SessionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionGatewayInterface get() {
    // A new Context is requested, and the module method is called again, on every get().
    return proxyProvidesSessionGateway(module, contextProvider.get());
  }

  public static SessionModule_ProvidesSessionGatewayFactory create(SessionModule module,
      Provider<Context> contextProvider) {
    return new SessionModule_ProvidesSessionGatewayFactory(module, contextProvider);
  }

  public static SessionGatewayInterface proxyProvidesSessionGateway(SessionModule instance,
      Context context) {
    // A null gateway returned by the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providesSessionGateway(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
