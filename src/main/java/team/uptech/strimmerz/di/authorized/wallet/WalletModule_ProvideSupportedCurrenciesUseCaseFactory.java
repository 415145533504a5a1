/*
 * Builds GetSupportedCurrenciesUseCase through WalletModule, feeding it a
 * SupportedCurrenciesStorage drawn from a provider. The factory stores the module and that
 * provider at construction. Each get() pulls a storage and passes it to
 * provideSupportedCurrenciesUseCase, while the static proxy skips the provider and takes a storage
 * argument. A null result from the module becomes a NullPointerException on either path.
 */
package team.uptech.strimmerz.di.authorized.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.SupportedCurrenciesStorage;
import team.uptech.strimmerz.domain.wallet.GetSupportedCurrenciesUseCase;

public final class WalletModule_ProvideSupportedCurrenciesUseCaseFactory
    implements Factory<GetSupportedCurrenciesUseCase> {
  private final WalletModule module;

  /**
   * Consulted inside get(), not at construction, so the storage binding only has to be ready by
   * the first request for the use case.
   */
  private final Provider<SupportedCurrenciesStorage> supportedCurrenciesStorageProvider;

  public WalletModule_ProvideSupportedCurrenciesUseCaseFactory(
      WalletModule module,
      Provider<SupportedCurrenciesStorage> supportedCurrenciesStorageProvider) {
    this.module = module;
    this.supportedCurrenciesStorageProvider = supportedCurrenciesStorageProvider;
  }

  @Override
  public GetSupportedCurrenciesUseCase get() {
    return Preconditions.checkNotNull(
        module.provideSupportedCurrenciesUseCase(supportedCurrenciesStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WalletModule_ProvideSupportedCurrenciesUseCaseFactory
      create(
          WalletModule module,
          Provider<SupportedCurrenciesStorage> supportedCurrenciesStorageProvider) {
    return new WalletModule_ProvideSupportedCurrenciesUseCaseFactory(
        module, supportedCurrenciesStorageProvider);
  }

  /** Proxies {@link WalletModule#provideSupportedCurrenciesUseCase(SupportedCurrenciesStorage)}. */
  public static GetSupportedCurrenciesUseCase proxyProvideSupportedCurrenciesUseCase(
      WalletModule instance, SupportedCurrenciesStorage supportedCurrenciesStorage) {
    return Preconditions.checkNotNull(
        instance.provideSupportedCurrenciesUseCase(supportedCurrenciesStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
