/*
 * Yields a FrameDetailsGatewayInterface by passing a FramesAPI from its provider to
 * AvatarModule.provideFrameDetailsGateway. Its result type is the frame gateway that the equip and
 * purchase frame factories take as input.
 */
package team.uptech.strimmerz.di.authorized.avatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.FramesAPI;
import team.uptech.strimmerz.domain.frames.FrameDetailsGatewayInterface;

public final class AvatarModule_ProvideFrameDetailsGatewayFactory implements Factory<FrameDetailsGatewayInterface> {
  private final AvatarModule module;

  private final Provider<FramesAPI> framesAPIProvider;

  public AvatarModule_ProvideFrameDetailsGatewayFactory(AvatarModule module,
      Provider<FramesAPI> framesAPIProvider) {
    this.module = module;
    this.framesAPIProvider = framesAPIProvider;
  }

  @Override
  public FrameDetailsGatewayInterface get() {
    // The FramesAPI is requested anew from its provider on every call.
    return proxyProvideFrameDetailsGateway(module, framesAPIProvider.get());
  }

  public static AvatarModule_ProvideFrameDetailsGatewayFactory create(AvatarModule module,
      Provider<FramesAPI> framesAPIProvider) {
    return new AvatarModule_ProvideFrameDetailsGatewayFactory(module, framesAPIProvider);
  }

  public static FrameDetailsGatewayInterface proxyProvideFrameDetailsGateway(AvatarModule instance,
      FramesAPI framesApi) {
    // A null from the module ends in NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFrameDetailsGateway(framesApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
