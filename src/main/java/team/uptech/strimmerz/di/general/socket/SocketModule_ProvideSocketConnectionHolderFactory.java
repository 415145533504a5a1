/*
 * Produces a SocketConnectionHolder by passing a Logger to SocketModule. The factory instance
 * pulls the Logger from a provider on each get(), while the static form takes one from the caller.
 * Both reject a null holder.
 */
package team.uptech.strimmerz.di.general.socket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.utils.Logger;

public final class SocketModule_ProvideSocketConnectionHolderFactory
    implements Factory<SocketConnectionHolder> {
  private final SocketModule module;

  private final Provider<Logger> loggerProvider;

  public SocketModule_ProvideSocketConnectionHolderFactory(
      SocketModule module, Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SocketConnectionHolder get() {
    // The Logger provider is queried on every call and nothing is kept here, so each call reaches
    // the module again. A null holder throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSocketConnectionHolder(this.loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SocketModule_ProvideSocketConnectionHolderFactory create(
      SocketModule module, Provider<Logger> loggerProvider) {
    return new SocketModule_ProvideSocketConnectionHolderFactory(module, loggerProvider);
  }

  public static SocketConnectionHolder proxyProvideSocketConnectionHolder(
      SocketModule instance, Logger logger) {
    return Preconditions.checkNotNull(
        instance.provideSocketConnectionHolder(logger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
