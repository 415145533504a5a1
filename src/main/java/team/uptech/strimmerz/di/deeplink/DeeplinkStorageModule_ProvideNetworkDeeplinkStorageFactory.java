/*
 * Supplies the DeeplinkStorageInterface returned by
 * DeeplinkStorageModule.provideNetworkDeeplinkStorage. It works either through a factory instance
 * that wraps the module or through a static proxy that takes the module as an argument. On both
 * paths a null from the module raises a NullPointerException.
 */
package team.uptech.strimmerz.di.deeplink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;

public final class DeeplinkStorageModule_ProvideNetworkDeeplinkStorageFactory
    implements Factory<DeeplinkStorageInterface> {
  private final DeeplinkStorageModule module;

  public DeeplinkStorageModule_ProvideNetworkDeeplinkStorageFactory(DeeplinkStorageModule module) {
    this.module = module;
  }

  @Override
  public DeeplinkStorageInterface get() {
    // No providers are involved, so every get() simply calls the module again; any reuse of one
    // storage object depends on that method, not on this class.
    return Preconditions.checkNotNull(
        module.provideNetworkDeeplinkStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeeplinkStorageModule_ProvideNetworkDeeplinkStorageFactory create(
      DeeplinkStorageModule module) {
    return new DeeplinkStorageModule_ProvideNetworkDeeplinkStorageFactory(module);
  }

  /** Proxies {@link DeeplinkStorageModule#provideNetworkDeeplinkStorage()}. */
  public static DeeplinkStorageInterface proxyProvideNetworkDeeplinkStorage(
      DeeplinkStorageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNetworkDeeplinkStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
