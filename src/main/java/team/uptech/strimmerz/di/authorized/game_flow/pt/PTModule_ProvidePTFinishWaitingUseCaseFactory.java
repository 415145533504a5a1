/*
 * Supplies PTFinishWaitingUseCase by calling PTModule's providePTFinishWaitingUseCase with a game
 * gateway and rejecting null. get resolves the gateway from its provider on each call, while the
 * static proxy method takes a resolved gateway directly.
 */
package team.uptech.strimmerz.di.authorized.game_flow.pt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.picture_this.PTFinishWaitingUseCase;

public final class PTModule_ProvidePTFinishWaitingUseCaseFactory implements Factory<PTFinishWaitingUseCase> {
  private final PTModule module;

  /**
   * Read only inside get, so the gateway is not built when the factory is created.
   */
  private final Provider<GameGatewayInterface> gameGatewayProvider;

  public PTModule_ProvidePTFinishWaitingUseCaseFactory(PTModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
  }

  @Override
  public PTFinishWaitingUseCase get() {
    // Every get call invokes the module method afresh. A null return becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providePTFinishWaitingUseCase(gameGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PTModule_ProvidePTFinishWaitingUseCaseFactory create(PTModule module,
      Provider<GameGatewayInterface> gameGatewayProvider) {
    return new PTModule_ProvidePTFinishWaitingUseCaseFactory(module, gameGatewayProvider);
  }

  public static PTFinishWaitingUseCase proxyProvidePTFinishWaitingUseCase(PTModule instance,
      GameGatewayInterface gameGateway) {
    return Preconditions.checkNotNull(instance.providePTFinishWaitingUseCase(gameGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
