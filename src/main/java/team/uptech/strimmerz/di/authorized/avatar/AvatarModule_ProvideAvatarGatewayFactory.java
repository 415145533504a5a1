/*
 * Builds an AvatarGatewayInterface by handing an AvatarAPI and a UserGatewayInterface to
 * AvatarModule.provideAvatarGateway. Callers obtain the factory through create or the constructor,
 * then call get(). get() fetches both dependencies from their providers and runs the module
 * method. The static proxy method makes the same null-checked module call with instances already
 * in hand.
 */
package team.uptech.strimmerz.di.authorized.avatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.AvatarAPI;
import team.uptech.strimmerz.domain.avatar.AvatarGatewayInterface;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;

public final class AvatarModule_ProvideAvatarGatewayFactory implements Factory<AvatarGatewayInterface> {
  private final AvatarModule module;

  private final Provider<AvatarAPI> avatarAPIProvider;

  private final Provider<UserGatewayInterface> userGatewayInterfaceProvider;

  public AvatarModule_ProvideAvatarGatewayFactory(AvatarModule module,
      Provider<AvatarAPI> avatarAPIProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider) {
    this.module = module;
    this.avatarAPIProvider = avatarAPIProvider;
    this.userGatewayInterfaceProvider = userGatewayInterfaceProvider;
  }

  @Override
  public AvatarGatewayInterface get() {
    // Java evaluates arguments left to right, so on each call the AvatarAPI provider is asked
    // before the user gateway provider.
    return proxyProvideAvatarGateway(module, avatarAPIProvider.get(), userGatewayInterfaceProvider.get());
  }

  public static AvatarModule_ProvideAvatarGatewayFactory create(AvatarModule module,
      Provider<AvatarAPI> avatarAPIProvider,
      Provider<UserGatewayInterface> userGatewayInterfaceProvider) {
    return new AvatarModule_ProvideAvatarGatewayFactory(module, avatarAPIProvider, userGatewayInterfaceProvider);
  }

  public static AvatarGatewayInterface proxyProvideAvatarGateway(AvatarModule instance,
      AvatarAPI avatarAPI, UserGatewayInterface userGateway) {
    // If the module returns null, this fails with NullPointerException instead of passing the null
    // on.
    return Preconditions.checkNotNull(instance.provideAvatarGateway(avatarAPI, userGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
