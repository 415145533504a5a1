/*
 * Supplies an EquipFrameUseCase built by AvatarModule.provideEquipFrameUseCase from a
 * FrameDetailsGatewayInterface and a GetUserFrameUpdatesUseCase. It has the same shape as the
 * equip avatar factory but draws on the frame gateway and frame updates providers. Each get()
 * fetches both values from their providers and calls the module method again. The factory stores
 * no result.
 */
package team.uptech.strimmerz.di.authorized.avatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.frames.EquipFrameUseCase;
import team.uptech.strimmerz.domain.frames.FrameDetailsGatewayInterface;
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase;

public final class AvatarModule_ProvideEquipFrameUseCaseFactory implements Factory<EquipFrameUseCase> {
  private final AvatarModule module;

  private final Provider<FrameDetailsGatewayInterface> framesGatewayProvider;

  private final Provider<GetUserFrameUpdatesUseCase> frameUpdatesUseCaseProvider;

  public AvatarModule_ProvideEquipFrameUseCaseFactory(AvatarModule module,
      Provider<FrameDetailsGatewayInterface> framesGatewayProvider,
      Provider<GetUserFrameUpdatesUseCase> frameUpdatesUseCaseProvider) {
    this.module = module;
    this.framesGatewayProvider = framesGatewayProvider;
    this.frameUpdatesUseCaseProvider = frameUpdatesUseCaseProvider;
  }

  @Override
  public EquipFrameUseCase get() {
    // The frame gateway is fetched first, then the frame updates use case, matching the order of
    // the module method's parameters.
    return proxyProvideEquipFrameUseCase(module, framesGatewayProvider.get(), frameUpdatesUseCaseProvider.get());
  }

  public static AvatarModule_ProvideEquipFrameUseCaseFactory create(AvatarModule module,
      Provider<FrameDetailsGatewayInterface> framesGatewayProvider,
      Provider<GetUserFrameUpdatesUseCase> frameUpdatesUseCaseProvider) {
    return new AvatarModule_ProvideEquipFrameUseCaseFactory(module, framesGatewayProvider, frameUpdatesUseCaseProvider);
  }

  public static EquipFrameUseCase proxyProvideEquipFrameUseCase(AvatarModule instance,
      FrameDetailsGatewayInterface frameDetailsGateway,
      GetUserFrameUpdatesUseCase getUserFrameUpdatesUseCase) {
    // A null result from the module triggers NullPointerException here, so get() either returns a
    // value or throws.
    return Preconditions.checkNotNull(instance.provideEquipFrameUseCase(frameDetailsGateway, getUserFrameUpdatesUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
