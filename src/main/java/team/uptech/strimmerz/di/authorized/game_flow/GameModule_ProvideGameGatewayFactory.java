/*
 * Assembles the GameGatewayInterface from eight inputs: device info, the user credentials gateway,
 * GamesAPI and GameImagesAPI, a SocketConnectionHolder, a token string, the DynamicModulesStorage
 * and a Logger. Each input is kept as a Provider and resolved inside get() in the order of
 * provideGameGateway's parameters, then passed in one call to GameModule.provideGameGateway. The
 * static proxy takes the same eight values already resolved. The constructor, create and the proxy
 * all share this parameter order, so adding or reordering an input means changing all of them
 * together.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;
import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.data.api.GameImagesAPI;
import team.uptech.strimmerz.data.api.GamesAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.utils.Logger;

public final class GameModule_ProvideGameGatewayFactory implements Factory<GameGatewayInterface> {
  private final GameModule module;

  private final Provider<DeviceInfoProviderInterface> deviceInfoProvider;

  private final Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider;

  private final Provider<GamesAPI> gamesAPIProvider;

  private final Provider<GameImagesAPI> gamesImagesAPIProvider;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  /**
   * The token is a plain String fetched through its Provider; because the fetch happens in get(),
   * the gateway receives the value current at that call, not at factory construction.
   */
  private final Provider<String> tokenProvider;

  private final Provider<DynamicModulesStorage> dynamicModulesStorageProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Only stores the Providers; none is called here, so building this factory creates none of the
   * gateway's dependencies.
   */
  public GameModule_ProvideGameGatewayFactory(GameModule module,
      Provider<DeviceInfoProviderInterface> deviceInfoProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider,
      Provider<GamesAPI> gamesAPIProvider, Provider<GameImagesAPI> gamesImagesAPIProvider,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<String> tokenProvider, Provider<DynamicModulesStorage> dynamicModulesStorageProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.userCredentialsGatewayProvider = userCredentialsGatewayProvider;
    this.gamesAPIProvider = gamesAPIProvider;
    this.gamesImagesAPIProvider = gamesImagesAPIProvider;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
    this.tokenProvider = tokenProvider;
    this.dynamicModulesStorageProvider = dynamicModulesStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GameGatewayInterface get() {
    // Providers are resolved left to right as written, so if one of them throws, the later ones
    // are never queried and no gateway is made; a null gateway from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGameGateway(deviceInfoProvider.get(), userCredentialsGatewayProvider.get(), gamesAPIProvider.get(), gamesImagesAPIProvider.get(), socketConnectionHolderProvider.get(), tokenProvider.get(), dynamicModulesStorageProvider.get(), loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameModule_ProvideGameGatewayFactory create(GameModule module,
      Provider<DeviceInfoProviderInterface> deviceInfoProvider,
      Provider<UserCredentialsGatewayInterface> userCredentialsGatewayProvider,
      Provider<GamesAPI> gamesAPIProvider, Provider<GameImagesAPI> gamesImagesAPIProvider,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<String> tokenProvider, Provider<DynamicModulesStorage> dynamicModulesStorageProvider,
      Provider<Logger> loggerProvider) {
    return new GameModule_ProvideGameGatewayFactory(module, deviceInfoProvider, userCredentialsGatewayProvider, gamesAPIProvider, gamesImagesAPIProvider, socketConnectionHolderProvider, tokenProvider, dynamicModulesStorageProvider, loggerProvider);
  }

  public static GameGatewayInterface proxyProvideGameGateway(GameModule instance,
      DeviceInfoProviderInterface deviceInfoProvider,
      UserCredentialsGatewayInterface userCredentialsGateway, GamesAPI gamesAPI,
      GameImagesAPI gameImagesAPI, SocketConnectionHolder socketConnectionHolder, String token,
      DynamicModulesStorage dynamicModulesStorage,
      Logger logger) {
    // Bypasses every Provider and passes the caller's values straight through in the same order,
    // keeping only the non-null check on the result.
    return Preconditions.checkNotNull(instance.provideGameGateway(deviceInfoProvider, userCredentialsGateway, gamesAPI, gameImagesAPI, socketConnectionHolder, token, dynamicModulesStorage, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
