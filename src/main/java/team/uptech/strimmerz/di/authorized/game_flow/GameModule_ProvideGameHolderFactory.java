/*
 * Builds the GameHolder from a GameGatewayInterface, a SupportedCurrenciesStorage and a Logger
 * through GameModule.provideGameHolder. The gateway type it takes is the one the gateway factory
 * in this package produces, and a GameHolder is in turn an input of the home template presenter
 * factory, so the types chain from gateway to holder to presenter. get() resolves the three
 * Providers in that order and delegates; the static proxy does the same with ready values.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.SupportedCurrenciesStorage;
import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.utils.Logger;

public final class GameModule_ProvideGameHolderFactory implements Factory<GameHolder> {
  private final GameModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  private final Provider<SupportedCurrenciesStorage> supportedCurrenciesStorageProvider;

  private final Provider<Logger> loggerProvider;

  public GameModule_ProvideGameHolderFactory(GameModule module,
      Provider<GameGatewayInterface> gameGatewayProvider,
      Provider<SupportedCurrenciesStorage> supportedCurrenciesStorageProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
    this.supportedCurrenciesStorageProvider = supportedCurrenciesStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GameHolder get() {
    // Nothing is cached: each call yields whatever the module returns for freshly resolved inputs,
    // and a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGameHolder(gameGatewayProvider.get(), supportedCurrenciesStorageProvider.get(), loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameModule_ProvideGameHolderFactory create(GameModule module,
      Provider<GameGatewayInterface> gameGatewayProvider,
      Provider<SupportedCurrenciesStorage> supportedCurrenciesStorageProvider,
      Provider<Logger> loggerProvider) {
    return new GameModule_ProvideGameHolderFactory(module, gameGatewayProvider, supportedCurrenciesStorageProvider, loggerProvider);
  }

  public static GameHolder proxyProvideGameHolder(GameModule instance,
      GameGatewayInterface gameGateway, SupportedCurrenciesStorage supportedCurrenciesStorage,
      Logger logger) {
    return Preconditions.checkNotNull(instance.provideGameHolder(gameGateway, supportedCurrenciesStorage, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
