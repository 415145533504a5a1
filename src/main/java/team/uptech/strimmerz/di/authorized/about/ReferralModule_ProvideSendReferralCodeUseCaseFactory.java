/*
 * Supplies a SendReferralCodeUseCase on demand by taking a UserGatewayInterface from its provider
 * and passing it to ReferralModule.provideSendReferralCodeUseCase. The module and the provider are
 * fixed at construction. Every get() asks the provider again and calls the module method anew, so
 * the factory stores no result.
 */
package team.uptech.strimmerz.di.authorized.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.user.SendReferralCodeUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class ReferralModule_ProvideSendReferralCodeUseCaseFactory implements Factory<SendReferralCodeUseCase> {
  private final ReferralModule module;

  private final Provider<UserGatewayInterface> userGatewayProvider;

  public ReferralModule_ProvideSendReferralCodeUseCaseFactory(ReferralModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    this.module = module;
    this.userGatewayProvider = userGatewayProvider;
  }

  @Override
  public SendReferralCodeUseCase get() {
    // The gateway is resolved only at request time, so the provider is not touched until a use
    // case is actually asked for.
    return proxyProvideSendReferralCodeUseCase(module, userGatewayProvider.get());
  }

  public static ReferralModule_ProvideSendReferralCodeUseCaseFactory create(ReferralModule module,
      Provider<UserGatewayInterface> userGatewayProvider) {
    return new ReferralModule_ProvideSendReferralCodeUseCaseFactory(module, userGatewayProvider);
  }

  public static SendReferralCodeUseCase proxyProvideSendReferralCodeUseCase(ReferralModule instance,
      UserGatewayInterface userGateway) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideSendReferralCodeUseCase(userGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
