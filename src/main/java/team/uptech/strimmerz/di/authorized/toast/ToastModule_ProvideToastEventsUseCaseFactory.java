/*
 * Provides ToastEventsUseCase by passing a ToastsGatewayInterface, obtained from its provider at
 * call time, to ToastModule.provideToastEventsUseCase. The module and provider are stored once,
 * and get() and the static proxy share the same null check, which throws NullPointerException with
 * a fixed message when the module returns null.
 */
package team.uptech.strimmerz.di.authorized.toast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.toast.ToastEventsUseCase;
import team.uptech.strimmerz.domain.toast.ToastsGatewayInterface;

public final class ToastModule_ProvideToastEventsUseCaseFactory implements Factory<ToastEventsUseCase> {
  private final ToastModule module;

  /**
   * Resolved only inside get(), so constructing this factory never builds the gateway.
   */
  private final Provider<ToastsGatewayInterface> toastsGatewayInterfaceProvider;

  public ToastModule_ProvideToastEventsUseCaseFactory(ToastModule module,
      Provider<ToastsGatewayInterface> toastsGatewayInterfaceProvider) {
    this.module = module;
    this.toastsGatewayInterfaceProvider = toastsGatewayInterfaceProvider;
  }

  @Override
  public ToastEventsUseCase get() {
    return Preconditions.checkNotNull(module.provideToastEventsUseCase(toastsGatewayInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ToastModule_ProvideToastEventsUseCaseFactory create(ToastModule module,
      Provider<ToastsGatewayInterface> toastsGatewayInterfaceProvider) {
    return new ToastModule_ProvideToastEventsUseCaseFactory(module, toastsGatewayInterfaceProvider);
  }

  /**
   * Takes a gateway that is already resolved.
   */
  public static ToastEventsUseCase proxyProvideToastEventsUseCase(ToastModule instance,
      ToastsGatewayInterface toastsGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideToastEventsUseCase(toastsGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
