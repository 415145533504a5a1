/*
 * Supplies a RequestGameShowStatusUseCase from HomeViewsModule.provideGameHasStartedUseCase, given
 * a GameGatewayInterface from its Provider. get() does this on each call and rejects a null
 * result. proxyProvideGameHasStartedUseCase takes a gateway the caller already holds instead.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.home.RequestGameShowStatusUseCase;

public final class HomeViewsModule_ProvideGameHasStartedUseCaseFactory
    implements Factory<RequestGameShowStatusUseCase> {
  private final HomeViewsModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  public HomeViewsModule_ProvideGameHasStartedUseCaseFactory(
      HomeViewsModule module, Provider<GameGatewayInterface> gameGatewayProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
  }

  /**
   * The module method is named for a started game, but the binding is keyed by its return type, so
   * consumers ask for RequestGameShowStatusUseCase. A null return throws a NullPointerException
   * with the message below.
   */
  @Override
  public RequestGameShowStatusUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGameHasStartedUseCase(gameGatewayProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewsModule_ProvideGameHasStartedUseCaseFactory create(
      HomeViewsModule module, Provider<GameGatewayInterface> gameGatewayProvider) {
    return new HomeViewsModule_ProvideGameHasStartedUseCaseFactory(module, gameGatewayProvider);
  }

  public static RequestGameShowStatusUseCase proxyProvideGameHasStartedUseCase(
      HomeViewsModule instance, GameGatewayInterface gameGatewayInterface) {
    return Preconditions.checkNotNull(
        instance.provideGameHasStartedUseCase(gameGatewayInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
