/*
 * Supplies the CashoutUseCase by giving the gateway from gatewayProvider to
 * CashoutModule.provideCashoutUseCase. By its types it is the step after the gateway among the
 * cashout factories in this package.
 */
package team.uptech.strimmerz.di.authorized.cashout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.cashout.CashoutGatewayInterface;
import team.uptech.strimmerz.domain.cashout.CashoutUseCase;

public final class CashoutModule_ProvideCashoutUseCaseFactory implements Factory<CashoutUseCase> {
  private final CashoutModule module;

  private final Provider<CashoutGatewayInterface> gatewayProvider;

  public CashoutModule_ProvideCashoutUseCaseFactory(
      CashoutModule module, Provider<CashoutGatewayInterface> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  /**
   * Every call resolves the gateway again and asks the module for the use case again. A null
   * return is turned into a NullPointerException carrying the message below instead of being
   * handed on.
   */
  @Override
  public CashoutUseCase get() {
    return Preconditions.checkNotNull(
        module.provideCashoutUseCase(gatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CashoutModule_ProvideCashoutUseCaseFactory create(
      CashoutModule module, Provider<CashoutGatewayInterface> gatewayProvider) {
    return new CashoutModule_ProvideCashoutUseCaseFactory(module, gatewayProvider);
  }

  /** Proxies {@link CashoutModule#provideCashoutUseCase(CashoutGatewayInterface)}. */
  public static CashoutUseCase proxyProvideCashoutUseCase(
      CashoutModule instance, CashoutGatewayInterface gateway) {
    // Applies the same null check as get() to a gateway that the caller supplies directly.
    return Preconditions.checkNotNull(
        instance.provideCashoutUseCase(gateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
