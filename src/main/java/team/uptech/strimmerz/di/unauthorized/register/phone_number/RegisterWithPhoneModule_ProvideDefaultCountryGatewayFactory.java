/*
 * Gives Dagger a DefaultCountryGatewayInterface by resolving an Android Context from its provider
 * and passing it to RegisterWithPhoneModule.provideDefaultCountryGateway. Each get() repeats both
 * steps and keeps nothing.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.DefaultCountryGatewayInterface;

public final class RegisterWithPhoneModule_ProvideDefaultCountryGatewayFactory implements Factory<DefaultCountryGatewayInterface> {
  private final RegisterWithPhoneModule module;

  private final Provider<Context> contextProvider;

  public RegisterWithPhoneModule_ProvideDefaultCountryGatewayFactory(RegisterWithPhoneModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultCountryGatewayInterface get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null gateway.
    return Preconditions.checkNotNull(module.provideDefaultCountryGateway(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterWithPhoneModule_ProvideDefaultCountryGatewayFactory create(RegisterWithPhoneModule module, Provider<Context> contextProvider) {
    return new RegisterWithPhoneModule_ProvideDefaultCountryGatewayFactory(module, contextProvider);
  }

  /**
   * Serves callers that already hold a Context: it makes the same module call with the same null
   * check and uses no Provider.
   */
  public static DefaultCountryGatewayInterface proxyProvideDefaultCountryGateway(RegisterWithPhoneModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideDefaultCountryGateway(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
