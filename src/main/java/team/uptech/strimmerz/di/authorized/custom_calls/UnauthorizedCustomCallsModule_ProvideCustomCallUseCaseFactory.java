/*
 * Supplies CustomCallUseCase through UnauthorizedCustomCallsModule.provideCustomCallUseCase,
 * taking the gateway from gatewayProvider. It matches
 * CustomCallsModule_ProvideCustomCallUseCaseFactory in shape and inputs. It differs only in the
 * module whose method builds the use case.
 */
package team.uptech.strimmerz.di.authorized.custom_calls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface;

public final class UnauthorizedCustomCallsModule_ProvideCustomCallUseCaseFactory
    implements Factory<CustomCallUseCase> {
  /**
   * The module instance given at construction. Every call to get() goes through this same object.
   */
  private final UnauthorizedCustomCallsModule module;

  private final Provider<CustomCallsGatewayInterface> gatewayProvider;

  public UnauthorizedCustomCallsModule_ProvideCustomCallUseCaseFactory(
      UnauthorizedCustomCallsModule module,
      Provider<CustomCallsGatewayInterface> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  /**
   * Resolves the gateway and calls the module, then throws NullPointerException with the message
   * below if the result is null.
   */
  @Override
  public CustomCallUseCase get() {
    return Preconditions.checkNotNull(
        module.provideCustomCallUseCase(gatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnauthorizedCustomCallsModule_ProvideCustomCallUseCaseFactory create(
      UnauthorizedCustomCallsModule module,
      Provider<CustomCallsGatewayInterface> gatewayProvider) {
    return new UnauthorizedCustomCallsModule_ProvideCustomCallUseCaseFactory(
        module, gatewayProvider);
  }

  /**
   * Proxies {@link UnauthorizedCustomCallsModule#provideCustomCallUseCase(
   * CustomCallsGatewayInterface)}.
   */
  public static CustomCallUseCase proxyProvideCustomCallUseCase(
      UnauthorizedCustomCallsModule instance, CustomCallsGatewayInterface gateway) {
    // A static path for callers that hold the module and gateway themselves. No provider is
    // touched, but the same null rule applies.
    return Preconditions.checkNotNull(
        instance.provideCustomCallUseCase(gateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
