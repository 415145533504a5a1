/*
 * Creates a PurchaseAvatarUseCase from an AvatarGatewayInterface and a GetUserAvatarUpdatesUseCase
 * via AvatarModule.providePurchaseAvatarUseCase. It takes the same two dependency types as the
 * equip avatar factory, so purchase and equip use cases are built from the same kinds of input.
 * The module and the providers are set once in the constructor and never changed. get() pulls both
 * dependencies fresh and invokes the module method each time.
 */
package team.uptech.strimmerz.di.authorized.avatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.avatar.AvatarGatewayInterface;
import team.uptech.strimmerz.domain.avatar.PurchaseAvatarUseCase;
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase;

public final class AvatarModule_ProvidePurchaseAvatarUseCaseFactory implements Factory<PurchaseAvatarUseCase> {
  private final AvatarModule module;

  private final Provider<AvatarGatewayInterface> avatarGatewayInterfaceProvider;

  private final Provider<GetUserAvatarUpdatesUseCase> avatarUpdatesUseCaseProvider;

  public AvatarModule_ProvidePurchaseAvatarUseCaseFactory(AvatarModule module,
      Provider<AvatarGatewayInterface> avatarGatewayInterfaceProvider,
      Provider<GetUserAvatarUpdatesUseCase> avatarUpdatesUseCaseProvider) {
    this.module = module;
    this.avatarGatewayInterfaceProvider = avatarGatewayInterfaceProvider;
    this.avatarUpdatesUseCaseProvider = avatarUpdatesUseCaseProvider;
  }

  @Override
  public PurchaseAvatarUseCase get() {
    // Providers are read at call time, so a provider failure shows up here and not when the
    // factory is created.
    return proxyProvidePurchaseAvatarUseCase(module, avatarGatewayInterfaceProvider.get(), avatarUpdatesUseCaseProvider.get());
  }

  public static AvatarModule_ProvidePurchaseAvatarUseCaseFactory create(AvatarModule module,
      Provider<AvatarGatewayInterface> avatarGatewayInterfaceProvider,
      Provider<GetUserAvatarUpdatesUseCase> avatarUpdatesUseCaseProvider) {
    return new AvatarModule_ProvidePurchaseAvatarUseCaseFactory(module, avatarGatewayInterfaceProvider, avatarUpdatesUseCaseProvider);
  }

  public static PurchaseAvatarUseCase proxyProvidePurchaseAvatarUseCase(AvatarModule instance,
      AvatarGatewayInterface avatarGateway,
      GetUserAvatarUpdatesUseCase getUserAvatarUpdatesUseCase) {
    // Guards against a null result by throwing NullPointerException.
    return Preconditions.checkNotNull(instance.providePurchaseAvatarUseCase(avatarGateway, getUserAvatarUpdatesUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
