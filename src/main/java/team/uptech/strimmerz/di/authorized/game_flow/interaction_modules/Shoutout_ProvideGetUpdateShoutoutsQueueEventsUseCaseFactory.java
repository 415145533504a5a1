/*
 * Builds the use case for shoutout queue update events by passing a game gateway to the Shoutout
 * module and rejecting a null result. The factory form stores the module and a gateway provider
 * and resolves the gateway only when get is called. The static proxy method instead takes a
 * gateway that is already resolved and bypasses the provider.
 */
package team.uptech.strimmerz.di.authorized.game_flow.interaction_modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.GetUpdateShoutoutQueueEventsUseCase;

public final class Shoutout_ProvideGetUpdateShoutoutsQueueEventsUseCaseFactory implements Factory<GetUpdateShoutoutQueueEventsUseCase> {
  private final Shoutout module;

  /**
   * Kept as a Provider so the gateway is looked up on each get call rather than once at
   * construction.
   */
  private final Provider<GameGatewayInterface> gameGatewayInterfaceProvider;

  public Shoutout_ProvideGetUpdateShoutoutsQueueEventsUseCaseFactory(Shoutout module,
      Provider<GameGatewayInterface> gameGatewayInterfaceProvider) {
    this.module = module;
    this.gameGatewayInterfaceProvider = gameGatewayInterfaceProvider;
  }

  @Override
  public GetUpdateShoutoutQueueEventsUseCase get() {
    // If the module returns null, this throws NullPointerException with this message, so the null
    // never reaches the injection site.
    return Preconditions.checkNotNull(module.provideGetUpdateShoutoutsQueueEventsUseCase(gameGatewayInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Shoutout_ProvideGetUpdateShoutoutsQueueEventsUseCaseFactory create(
      Shoutout module, Provider<GameGatewayInterface> gameGatewayInterfaceProvider) {
    return new Shoutout_ProvideGetUpdateShoutoutsQueueEventsUseCaseFactory(module, gameGatewayInterfaceProvider);
  }

  public static GetUpdateShoutoutQueueEventsUseCase proxyProvideGetUpdateShoutoutsQueueEventsUseCase(
      Shoutout instance, GameGatewayInterface gameGatewayInterface) {
    return Preconditions.checkNotNull(instance.provideGetUpdateShoutoutsQueueEventsUseCase(gameGatewayInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
