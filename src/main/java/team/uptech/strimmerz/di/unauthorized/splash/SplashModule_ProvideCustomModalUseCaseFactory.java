/*
 * Produces the custom modal use case by passing the gateway from its provider to
 * SplashModule.provideCustomModalUseCase. No instance is cached here; the component wraps the
 * factory in DoubleCheck.
 */
package team.uptech.strimmerz.di.unauthorized.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideCustomModalUseCaseFactory implements Factory<CustomModalUseCase> {
  private final SplashModule module;

  private final Provider<CustomModalGatewayInterface> gatewayProvider;

  public SplashModule_ProvideCustomModalUseCaseFactory(SplashModule module,
      Provider<CustomModalGatewayInterface> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public CustomModalUseCase get() {
    // Getting the gateway here first builds it from the socket holder if the memoized gateway
    // provider has not done so yet.
    return Preconditions.checkNotNull(module.provideCustomModalUseCase(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideCustomModalUseCaseFactory create(SplashModule module,
      Provider<CustomModalGatewayInterface> gatewayProvider) {
    return new SplashModule_ProvideCustomModalUseCaseFactory(module, gatewayProvider);
  }

  // Same module call with an existing gateway, rejecting a null result with NullPointerException.
  public static CustomModalUseCase proxyProvideCustomModalUseCase(SplashModule instance,
      CustomModalGatewayInterface gateway) {
    return Preconditions.checkNotNull(instance.provideCustomModalUseCase(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
