/*
 * Produces the SubmitShoutoutUseCase by handing a game gateway to the Shoutout module's
 * provideSendShoutoutUseCase and rejecting null results. get resolves the gateway from its
 * provider on each call, whereas the static proxy method accepts a gateway the caller already
 * holds.
 */
package team.uptech.strimmerz.di.authorized.game_flow.interaction_modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.SubmitShoutoutUseCase;

public final class Shoutout_ProvideSendShoutoutUseCaseFactory implements Factory<SubmitShoutoutUseCase> {
  private final Shoutout module;

  /**
   * Read only inside get, so constructing this factory does not touch the gateway.
   */
  private final Provider<GameGatewayInterface> gameGatewayInterfaceProvider;

  public Shoutout_ProvideSendShoutoutUseCaseFactory(Shoutout module,
      Provider<GameGatewayInterface> gameGatewayInterfaceProvider) {
    this.module = module;
    this.gameGatewayInterfaceProvider = gameGatewayInterfaceProvider;
  }

  @Override
  public SubmitShoutoutUseCase get() {
    // The module method runs on every get call. Whether the returned use case is reused depends on
    // the module or on whatever wraps this factory, not on this code.
    return Preconditions.checkNotNull(module.provideSendShoutoutUseCase(gameGatewayInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Shoutout_ProvideSendShoutoutUseCaseFactory create(Shoutout module,
      Provider<GameGatewayInterface> gameGatewayInterfaceProvider) {
    return new Shoutout_ProvideSendShoutoutUseCaseFactory(module, gameGatewayInterfaceProvider);
  }

  public static SubmitShoutoutUseCase proxyProvideSendShoutoutUseCase(Shoutout instance,
      GameGatewayInterface gameGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideSendShoutoutUseCase(gameGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
