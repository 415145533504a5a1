/*
 * Supplies a CashoutAPI on demand by handing the Retrofit instance from retrofitProvider to
 * CashoutModule.provideCashoutAPI and rejecting a null result. Both get() and the static proxy
 * apply the same null check, and create() only wraps the constructor.
 */
package team.uptech.strimmerz.di.authorized.cashout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.CashoutAPI;

public final class CashoutModule_ProvideCashoutAPIFactory implements Factory<CashoutAPI> {
  private final CashoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CashoutModule_ProvideCashoutAPIFactory(
      CashoutModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call fetches a value from retrofitProvider and calls the module method again, and this
   * class caches nothing. A null return becomes a NullPointerException carrying the message below.
   */
  @Override
  public CashoutAPI get() {
    return Preconditions.checkNotNull(
        module.provideCashoutAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CashoutModule_ProvideCashoutAPIFactory create(
      CashoutModule module, Provider<Retrofit> retrofitProvider) {
    return new CashoutModule_ProvideCashoutAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link CashoutModule#provideCashoutAPI(Retrofit)}. */
  public static CashoutAPI proxyProvideCashoutAPI(CashoutModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCashoutAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
