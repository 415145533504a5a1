/*
 * Supplies GetAvailablePurchasesUseCase by calling
 * PurchasesModule.provideGetAvailablePurchasesUseCase with a store gateway from its provider. get
 * resolves the gateway at call time and caches nothing, so each call runs the module method again.
 * Both get and the static proxy reject a null result with a NullPointerException carrying the
 * fixed message.
 */
package team.uptech.strimmerz.di.authorized;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import team.uptech.strimmerz.domain.store.GetAvailablePurchasesUseCase;
import team.uptech.strimmerz.domain.store.StoreGatewayInterface;

public final class PurchasesModule_ProvideGetAvailablePurchasesUseCaseFactory implements Factory<GetAvailablePurchasesUseCase> {
  private final PurchasesModule module;

  private final Provider<StoreGatewayInterface> storeGatewayInterfaceProvider;

  /**
   * Only stores the module and provider; nothing is resolved until get.
   */
  public PurchasesModule_ProvideGetAvailablePurchasesUseCaseFactory(PurchasesModule module, Provider<StoreGatewayInterface> storeGatewayInterfaceProvider) {
    this.module = module;
    this.storeGatewayInterfaceProvider = storeGatewayInterfaceProvider;
  }

  @Override
  public GetAvailablePurchasesUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetAvailablePurchasesUseCase(storeGatewayInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PurchasesModule_ProvideGetAvailablePurchasesUseCaseFactory create(PurchasesModule module, Provider<StoreGatewayInterface> storeGatewayInterfaceProvider) {
    return new PurchasesModule_ProvideGetAvailablePurchasesUseCaseFactory(module, storeGatewayInterfaceProvider);
  }

  /**
   * Skips the provider: the caller passes a ready gateway, and the same null check applies.
   */
  public static GetAvailablePurchasesUseCase proxyProvideGetAvailablePurchasesUseCase(PurchasesModule instance, StoreGatewayInterface storeGatewayInterface) {
    return Preconditions.checkNotNull(
        instance.provideGetAvailablePurchasesUseCase(storeGatewayInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
