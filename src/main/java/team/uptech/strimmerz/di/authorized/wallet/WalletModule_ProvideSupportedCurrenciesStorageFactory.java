/*
 * Hands out the SupportedCurrenciesStorage that WalletModule.provideSupportedCurrenciesStorage
 * returns, either through a factory instance built around the module (constructor or create) or
 * through the static proxy that takes the module directly; both paths throw a NullPointerException
 * instead of returning null.
 */
package team.uptech.strimmerz.di.authorized.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.data.SupportedCurrenciesStorage;

public final class WalletModule_ProvideSupportedCurrenciesStorageFactory
    implements Factory<SupportedCurrenciesStorage> {
  private final WalletModule module;

  public WalletModule_ProvideSupportedCurrenciesStorageFactory(WalletModule module) {
    this.module = module;
  }

  @Override
  public SupportedCurrenciesStorage get() {
    // No dependencies are needed, so each call goes straight to the module; whether the same
    // storage comes back each time is up to that method.
    return Preconditions.checkNotNull(
        module.provideSupportedCurrenciesStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WalletModule_ProvideSupportedCurrenciesStorageFactory
      create(WalletModule module) {
    return new WalletModule_ProvideSupportedCurrenciesStorageFactory(module);
  }

  /** Proxies {@link WalletModule#provideSupportedCurrenciesStorage()}. */
  public static SupportedCurrenciesStorage proxyProvideSupportedCurrenciesStorage(
      WalletModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSupportedCurrenciesStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
