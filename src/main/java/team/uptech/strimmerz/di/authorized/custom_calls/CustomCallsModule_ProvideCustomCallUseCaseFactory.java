/*
 * Supplies CustomCallUseCase by passing the CustomCallsGatewayInterface from gatewayProvider to
 * CustomCallsModule.provideCustomCallUseCase. A sibling class in this package does the same
 * through UnauthorizedCustomCallsModule, and the two differ only in which module's method they
 * call.
 */
package team.uptech.strimmerz.di.authorized.custom_calls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface;

public final class CustomCallsModule_ProvideCustomCallUseCaseFactory
    implements Factory<CustomCallUseCase> {
  private final CustomCallsModule module;

  /**
   * Held as a Provider rather than as a gateway, so the gateway is looked up only when get() runs.
   */
  private final Provider<CustomCallsGatewayInterface> gatewayProvider;

  public CustomCallsModule_ProvideCustomCallUseCaseFactory(
      CustomCallsModule module, Provider<CustomCallsGatewayInterface> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  /**
   * Throws NullPointerException with the message below if provideCustomCallUseCase returns null,
   * so get() never hands out a null use case.
   */
  @Override
  public CustomCallUseCase get() {
    return Preconditions.checkNotNull(
        module.provideCustomCallUseCase(gatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CustomCallsModule_ProvideCustomCallUseCaseFactory create(
      CustomCallsModule module, Provider<CustomCallsGatewayInterface> gatewayProvider) {
    return new CustomCallsModule_ProvideCustomCallUseCaseFactory(module, gatewayProvider);
  }

  /**
   * Proxies {@link CustomCallsModule#provideCustomCallUseCase(CustomCallsGatewayInterface)}.
   */
  public static CustomCallUseCase proxyProvideCustomCallUseCase(
      CustomCallsModule instance, CustomCallsGatewayInterface gateway) {
    // Skips gatewayProvider and applies the same null rule to a gateway passed in.
    return Preconditions.checkNotNull(
        instance.provideCustomCallUseCase(gateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
