/*
 * Supplies VerifyPurchaseUseCase from PurchasesModule.provideVerifyPurchaseUseCase, which needs a
 * store gateway and a user credentials gateway. Both come from providers that are resolved only
 * when get runs.
 */
package team.uptech.strimmerz.di.authorized;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.store.StoreGatewayInterface;
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;

public final class PurchasesModule_ProvideVerifyPurchaseUseCaseFactory implements Factory<VerifyPurchaseUseCase> {
  private final PurchasesModule module;

  /**
   * Dependencies are held as providers, so their lookup waits until get.
   */
  private final Provider<StoreGatewayInterface> storeGatewayInterfaceProvider;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider;

  public PurchasesModule_ProvideVerifyPurchaseUseCaseFactory(PurchasesModule module, Provider<StoreGatewayInterface> storeGatewayInterfaceProvider, Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider) {
    this.module = module;
    this.storeGatewayInterfaceProvider = storeGatewayInterfaceProvider;
    this.userCredentialsGatewayInterfaceProvider = userCredentialsGatewayInterfaceProvider;
  }

  @Override
  public VerifyPurchaseUseCase get() {
    // Java evaluates the arguments left to right, so the store gateway is fetched before the
    // credentials gateway; a null from the module throws NullPointerException with the message
    // below, and nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideVerifyPurchaseUseCase(storeGatewayInterfaceProvider.get(), userCredentialsGatewayInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and the providers; no dependency is resolved here.
   */
  public static PurchasesModule_ProvideVerifyPurchaseUseCaseFactory create(PurchasesModule module, Provider<StoreGatewayInterface> storeGatewayInterfaceProvider, Provider<UserCredentialsGatewayInterface> userCredentialsGatewayInterfaceProvider) {
    return new PurchasesModule_ProvideVerifyPurchaseUseCaseFactory(module, storeGatewayInterfaceProvider, userCredentialsGatewayInterfaceProvider);
  }

  /**
   * For callers that already hold both gateways; same module call and null check as get.
   */
  public static VerifyPurchaseUseCase proxyProvideVerifyPurchaseUseCase(PurchasesModule instance, StoreGatewayInterface storeGatewayInterface, UserCredentialsGatewayInterface userCredentialsGatewayInterface) {
    return Preconditions.checkNotNull(
        instance.provideVerifyPurchaseUseCase(storeGatewayInterface, userCredentialsGatewayInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
