/*
 * Creates a PurchaseFrameUseCase through AvatarModule.providePurchaseFrameUseCase, using a
 * FrameDetailsGatewayInterface and a GetUserFrameUpdatesUseCase. Its inputs match those of the
 * equip frame factory. Construction only stores the module and the providers. get() resolves both
 * dependencies, gateway first, then calls the module method, whose result is checked for null
 * before it is returned.
 */
package team.uptech.strimmerz.di.authorized.avatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.frames.FrameDetailsGatewayInterface;
import team.uptech.strimmerz.domain.frames.PurchaseFrameUseCase;
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase;

public final class AvatarModule_ProvidePurchaseFrameUseCaseFactory implements Factory<PurchaseFrameUseCase> {
  private final AvatarModule module;

  private final Provider<FrameDetailsGatewayInterface> framesGatewayProvider;

  private final Provider<GetUserFrameUpdatesUseCase> frameUpdatesUseCaseProvider;

  public AvatarModule_ProvidePurchaseFrameUseCaseFactory(AvatarModule module,
      Provider<FrameDetailsGatewayInterface> framesGatewayProvider,
      Provider<GetUserFrameUpdatesUseCase> frameUpdatesUseCaseProvider) {
    this.module = module;
    this.framesGatewayProvider = framesGatewayProvider;
    this.frameUpdatesUseCaseProvider = frameUpdatesUseCaseProvider;
  }

  @Override
  public PurchaseFrameUseCase get() {
    return proxyProvidePurchaseFrameUseCase(module, framesGatewayProvider.get(), frameUpdatesUseCaseProvider.get());
  }

  public static AvatarModule_ProvidePurchaseFrameUseCaseFactory create(AvatarModule module,
      Provider<FrameDetailsGatewayInterface> framesGatewayProvider,
      Provider<GetUserFrameUpdatesUseCase> frameUpdatesUseCaseProvider) {
    return new AvatarModule_ProvidePurchaseFrameUseCaseFactory(module, framesGatewayProvider, frameUpdatesUseCaseProvider);
  }

  /**
   * Static entry point that calls the module method with instances already resolved and bypasses
   * the providers. get() also goes through it.
   */
  public static PurchaseFrameUseCase proxyProvidePurchaseFrameUseCase(AvatarModule instance,
      FrameDetailsGatewayInterface frameDetailsGateway,
      GetUserFrameUpdatesUseCase getUserFrameUpdatesUseCase) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providePurchaseFrameUseCase(frameDetailsGateway, getUserFrameUpdatesUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
