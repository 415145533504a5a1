/*
 * Supplies GetUserCredentialsUseCase to Dagger by passing a UserCredentialsGatewayInterface into
 * CredentialsModule.provideGetUserCredentialsUseCase. The factory keeps only the module and the
 * gateway Provider. The gateway is resolved at each get(), not at construction, so building this
 * factory never touches the gateway. A null from the module method becomes a NullPointerException
 * carrying the message shown.
 */
package team.uptech.strimmerz.di.general.credentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;

public final class CredentialsModule_ProvideGetUserCredentialsUseCaseFactory implements Factory<GetUserCredentialsUseCase> {
  private final CredentialsModule module;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  public CredentialsModule_ProvideGetUserCredentialsUseCaseFactory(CredentialsModule module,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    this.module = module;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
  }

  @Override
  public GetUserCredentialsUseCase get() {
    // One get() makes one Provider lookup and one module call, and repeated calls repeat both.
    return Preconditions.checkNotNull(
        module.provideGetUserCredentialsUseCase(userCredentialsGatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CredentialsModule_ProvideGetUserCredentialsUseCaseFactory create(
      CredentialsModule module,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider) {
    return new CredentialsModule_ProvideGetUserCredentialsUseCaseFactory(module, userCredentialsGatewayProvider);
  }

  /**
   * For callers that already hold a gateway and want the module call with the same null check.
   */
  public static GetUserCredentialsUseCase proxyProvideGetUserCredentialsUseCase(
      CredentialsModule instance,
      UserCredentialsGatewayInterface userCredentialsGateway) {
    return Preconditions.checkNotNull(
        instance.provideGetUserCredentialsUseCase(userCredentialsGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
