/*
 * Supplies StoreGatewayInterface from PurchasesModule.provideStoreGateway, using the StoreAPI that
 * its provider returns when get is called.
 */
package team.uptech.strimmerz.di.authorized;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import team.uptech.strimmerz.data.api.StoreAPI;
import team.uptech.strimmerz.domain.store.StoreGatewayInterface;

public final class PurchasesModule_ProvideStoreGatewayFactory implements Factory<StoreGatewayInterface> {
  private final PurchasesModule module;

  private final Provider<StoreAPI> storeAPIProvider;

  public PurchasesModule_ProvideStoreGatewayFactory(PurchasesModule module, Provider<StoreAPI> storeAPIProvider) {
    this.module = module;
    this.storeAPIProvider = storeAPIProvider;
  }

  @Override
  public StoreGatewayInterface get() {
    // checkNotNull throws NullPointerException with this message if the module returns null;
    // nothing is cached, so every get calls the module again.
    return Preconditions.checkNotNull(
        module.provideStoreGateway(storeAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PurchasesModule_ProvideStoreGatewayFactory create(PurchasesModule module, Provider<StoreAPI> storeAPIProvider) {
    return new PurchasesModule_ProvideStoreGatewayFactory(module, storeAPIProvider);
  }

  /**
   * Same module call and check, with a StoreAPI the caller already holds.
   */
  public static StoreGatewayInterface proxyProvideStoreGateway(PurchasesModule instance, StoreAPI storeAPI) {
    return Preconditions.checkNotNull(
        instance.provideStoreGateway(storeAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
