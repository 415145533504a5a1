/*
 * Supplies a ConnectivityReceiver for Dagger by delegating to
 * ConnectivityModule.provideConnectivityManager. A null result is rejected with a
 * NullPointerException carrying the given message. get() serves the injection graph, while the
 * static proxy method runs the same call and check on a module passed in directly.
 */
package team.uptech.strimmerz.di.general.connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.utils.ConnectivityReceiver;

public final class ConnectivityModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityReceiver> {
  private final ConnectivityModule module;

  public ConnectivityModule_ProvideConnectivityManagerFactory(ConnectivityModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityReceiver get() {
    // Nothing is cached here, so every get() calls the module method again.
    return Preconditions.checkNotNull(
        module.provideConnectivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectivityModule_ProvideConnectivityManagerFactory create(
      ConnectivityModule module) {
    return new ConnectivityModule_ProvideConnectivityManagerFactory(module);
  }

  public static ConnectivityReceiver proxyProvideConnectivityManager(ConnectivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
