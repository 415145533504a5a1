/*
 * Produces an EquipAvatarUseCase by combining an AvatarGatewayInterface and a
 * GetUserAvatarUpdatesUseCase through AvatarModule.provideEquipAvatarUseCase. The two providers
 * are held for the factory's lifetime and queried on each get(), and the module method runs again
 * on every request. The static create and proxy methods give access to construction and to the
 * null-checked module call without needing an instance.
 */
package team.uptech.strimmerz.di.authorized.avatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.avatar.AvatarGatewayInterface;
import team.uptech.strimmerz.domain.avatar.EquipAvatarUseCase;
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase;

public final class AvatarModule_ProvideEquipAvatarUseCaseFactory implements Factory<EquipAvatarUseCase> {
  private final AvatarModule module;

  private final Provider<AvatarGatewayInterface> avatarGatewayInterfaceProvider;

  private final Provider<GetUserAvatarUpdatesUseCase> avatarUpdatesUseCaseProvider;

  public AvatarModule_ProvideEquipAvatarUseCaseFactory(AvatarModule module,
      Provider<AvatarGatewayInterface> avatarGatewayInterfaceProvider,
      Provider<GetUserAvatarUpdatesUseCase> avatarUpdatesUseCaseProvider) {
    this.module = module;
    this.avatarGatewayInterfaceProvider = avatarGatewayInterfaceProvider;
    this.avatarUpdatesUseCaseProvider = avatarUpdatesUseCaseProvider;
  }

  @Override
  public EquipAvatarUseCase get() {
    // Following Java's left-to-right argument order, the gateway provider is resolved before the
    // updates use case provider. Both must be able to produce a value when get() runs.
    return proxyProvideEquipAvatarUseCase(module, avatarGatewayInterfaceProvider.get(), avatarUpdatesUseCaseProvider.get());
  }

  public static AvatarModule_ProvideEquipAvatarUseCaseFactory create(AvatarModule module,
      Provider<AvatarGatewayInterface> avatarGatewayInterfaceProvider,
      Provider<GetUserAvatarUpdatesUseCase> avatarUpdatesUseCaseProvider) {
    return new AvatarModule_ProvideEquipAvatarUseCaseFactory(module, avatarGatewayInterfaceProvider, avatarUpdatesUseCaseProvider);
  }

  /**
   * The parameter named avatarRepository receives the object supplied by
   * avatarGatewayInterfaceProvider.
   */
  public static EquipAvatarUseCase proxyProvideEquipAvatarUseCase(AvatarModule instance,
      AvatarGatewayInterface avatarRepository, GetUserAvatarUpdatesUseCase getUserAvatarUpdatesUseCase) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideEquipAvatarUseCase(avatarRepository, getUserAvatarUpdatesUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
