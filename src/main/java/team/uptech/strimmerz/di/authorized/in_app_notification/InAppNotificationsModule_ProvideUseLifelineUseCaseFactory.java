/*
 * Supplies UseLifelineUseCase for injection: get() takes a GameGatewayInterface from its provider
 * and passes it to InAppNotificationsModule.provideUseLifelineUseCase, throwing a
 * NullPointerException with the message below if the module returns null. create constructs the
 * factory from the module and provider, and the static proxy method performs the same module call
 * and null check with a gateway supplied directly.
 */
package team.uptech.strimmerz.di.authorized.in_app_notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase;

public final class InAppNotificationsModule_ProvideUseLifelineUseCaseFactory
    implements Factory<UseLifelineUseCase> {
  private final InAppNotificationsModule module;

  private final Provider<GameGatewayInterface> gameGatewayInterfaceProvider;

  public InAppNotificationsModule_ProvideUseLifelineUseCaseFactory(
      InAppNotificationsModule module,
      Provider<GameGatewayInterface> gameGatewayInterfaceProvider) {
    this.module = module;
    this.gameGatewayInterfaceProvider = gameGatewayInterfaceProvider;
  }

  /**
   * The gateway provider is asked again on each call and the result is not stored, so repeated
   * get() calls repeat the module call.
   */
  @Override
  public UseLifelineUseCase get() {
    return Preconditions.checkNotNull(
        module.provideUseLifelineUseCase(gameGatewayInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InAppNotificationsModule_ProvideUseLifelineUseCaseFactory create(
      InAppNotificationsModule module,
      Provider<GameGatewayInterface> gameGatewayInterfaceProvider) {
    return new InAppNotificationsModule_ProvideUseLifelineUseCaseFactory(
        module, gameGatewayInterfaceProvider);
  }

  public static UseLifelineUseCase proxyProvideUseLifelineUseCase(
      InAppNotificationsModule instance, GameGatewayInterface gameGatewayInterface) {
    return Preconditions.checkNotNull(
        instance.provideUseLifelineUseCase(gameGatewayInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
