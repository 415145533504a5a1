/*
 * Supplies the CashoutInterface gateway by passing the CashoutAPI taken from apiProvider to
 * CashoutModule.provideCashoutGateway. By its types it sits one step after CashoutAPI and one step
 * before CashoutUseCase among the cashout factories in this package.
 */
package team.uptech.strimmerz.di.authorized.cashout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.CashoutAPI;
import team.uptech.strimmerz.domain.cashout.CashoutGatewayInterface;

public final class CashoutModule_ProvideCashoutGatewayFactory
    implements Factory<CashoutGatewayInterface> {
  private final CashoutModule module;

  private final Provider<CashoutAPI> apiProvider;

  public CashoutModule_ProvideCashoutGatewayFactory(
      CashoutModule module, Provider<CashoutAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  /**
   * Resolves apiProvider on every call and throws NullPointerException with the message below if
   * the module returns null, so callers of get() never receive a null gateway.
   */
  @Override
  public CashoutGatewayInterface get() {
    return Preconditions.checkNotNull(
        module.provideCashoutGateway(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CashoutModule_ProvideCashoutGatewayFactory create(
      CashoutModule module, Provider<CashoutAPI> apiProvider) {
    return new CashoutModule_ProvideCashoutGatewayFactory(module, apiProvider);
  }

  /** Proxies {@link CashoutModule#provideCashoutGateway(CashoutAPI)}. */
  public static CashoutGatewayInterface proxyProvideCashoutGateway(
      CashoutModule instance, CashoutAPI api) {
    // Applies the same null rule as get(), but the caller passes the module and API directly, so
    // no provider is consulted.
    return Preconditions.checkNotNull(
        instance.provideCashoutGateway(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
