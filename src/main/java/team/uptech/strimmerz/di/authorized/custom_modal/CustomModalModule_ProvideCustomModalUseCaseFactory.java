/*
 * Builds CustomModalUseCase through CustomModalModule from a CustomModalGatewayInterface taken
 * from an injected provider. The gateway type it consumes is the type
 * CustomModalModule_ProvideCustomModalGatewayFactory produces, and both get() and the static proxy
 * fail fast on a null result.
 */
package team.uptech.strimmerz.di.authorized.custom_modal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;

public final class CustomModalModule_ProvideCustomModalUseCaseFactory implements Factory<CustomModalUseCase> {
  private final CustomModalModule module;

  private final Provider<CustomModalGatewayInterface> gatewayProvider;

  public CustomModalModule_ProvideCustomModalUseCaseFactory(CustomModalModule module,
      Provider<CustomModalGatewayInterface> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public CustomModalUseCase get() {
    // The gateway is requested anew from gatewayProvider on every call, so whether the use case
    // gets a shared or a fresh gateway depends on that provider, not on this class.
    return Preconditions.checkNotNull(module.provideCustomModalUseCase(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Pairs the module with the gateway provider; the build itself happens only when get() is called
   * on the returned factory.
   */
  public static CustomModalModule_ProvideCustomModalUseCaseFactory create(CustomModalModule module,
      Provider<CustomModalGatewayInterface> gatewayProvider) {
    return new CustomModalModule_ProvideCustomModalUseCaseFactory(module, gatewayProvider);
  }

  public static CustomModalUseCase proxyProvideCustomModalUseCase(CustomModalModule instance,
      CustomModalGatewayInterface gateway) {
    return Preconditions.checkNotNull(instance.provideCustomModalUseCase(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
