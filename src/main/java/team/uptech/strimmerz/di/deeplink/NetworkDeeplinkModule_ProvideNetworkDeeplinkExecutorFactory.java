/*
 * Builds the NetworkDeeplinkExecutorInterface through NetworkDeeplinkModule from eight
 * dependencies: a SocketConnectionHolder, a deeplink storage, a game gateway, a custom-call use
 * case, and purchase and equip use cases for avatars and for frames. The factory holds the module
 * and one provider per dependency, set once by the constructor or by create. get() resolves every
 * provider before passing the values to provideNetworkDeeplinkExecutor, while the static proxy
 * accepts the eight values directly. Both paths turn a null executor into a NullPointerException.
 */
package team.uptech.strimmerz.di.deeplink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.avatar.EquipAvatarUseCase;
import team.uptech.strimmerz.domain.avatar.PurchaseAvatarUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase;
import team.uptech.strimmerz.domain.frames.EquipFrameUseCase;
import team.uptech.strimmerz.domain.frames.PurchaseFrameUseCase;
import team.uptech.strimmerz.domain.game.GameGatewayInterface;

public final class NetworkDeeplinkModule_ProvideNetworkDeeplinkExecutorFactory
    implements Factory<NetworkDeeplinkExecutorInterface> {
  /**
   * Module whose provideNetworkDeeplinkExecutor does the actual assembly; this class only gathers
   * its arguments.
   */
  private final NetworkDeeplinkModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  /**
   * Typed as the interface, not a concrete storage, so any binding of DeeplinkStorageInterface can
   * be supplied here.
   */
  private final Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider;

  private final Provider<GameGatewayInterface> gameGatewayInterfaceProvider;

  private final Provider<CustomCallUseCase> customCallUseCaseProvider;

  private final Provider<PurchaseAvatarUseCase> purchaseAvatarUseCaseProvider;

  private final Provider<EquipAvatarUseCase> equipAvatarUseCaseProvider;

  private final Provider<PurchaseFrameUseCase> purchaseFrameUseCaseProvider;

  private final Provider<EquipFrameUseCase> equipFrameUseCaseProvider;

  /**
   * Only stores the providers; none of them is called until get(), so building this factory
   * triggers no dependency creation.
   */
  public NetworkDeeplinkModule_ProvideNetworkDeeplinkExecutorFactory(
      NetworkDeeplinkModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<GameGatewayInterface> gameGatewayInterfaceProvider,
      Provider<CustomCallUseCase> customCallUseCaseProvider,
      Provider<PurchaseAvatarUseCase> purchaseAvatarUseCaseProvider,
      Provider<EquipAvatarUseCase> equipAvatarUseCaseProvider,
      Provider<PurchaseFrameUseCase> purchaseFrameUseCaseProvider,
      Provider<EquipFrameUseCase> equipFrameUseCaseProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
    this.deeplinkStorageInterfaceProvider = deeplinkStorageInterfaceProvider;
    this.gameGatewayInterfaceProvider = gameGatewayInterfaceProvider;
    this.customCallUseCaseProvider = customCallUseCaseProvider;
    this.purchaseAvatarUseCaseProvider = purchaseAvatarUseCaseProvider;
    this.equipAvatarUseCaseProvider = equipAvatarUseCaseProvider;
    this.purchaseFrameUseCaseProvider = purchaseFrameUseCaseProvider;
    this.equipFrameUseCaseProvider = equipFrameUseCaseProvider;
  }

  @Override
  public NetworkDeeplinkExecutorInterface get() {
    // The providers are read in parameter order, left to right, each exactly once per call; if any
    // of them throws, the module is not called. With eight reads per call and no caching here,
    // every get() may build a new executor unless the module or the providers reuse objects.
    return Preconditions.checkNotNull(
        module.provideNetworkDeeplinkExecutor(
            socketConnectionHolderProvider.get(),
            deeplinkStorageInterfaceProvider.get(),
            gameGatewayInterfaceProvider.get(),
            customCallUseCaseProvider.get(),
            purchaseAvatarUseCaseProvider.get(),
            equipAvatarUseCaseProvider.get(),
            purchaseFrameUseCaseProvider.get(),
            equipFrameUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, taking the module and the eight providers in the same
   * order.
   */
  public static NetworkDeeplinkModule_ProvideNetworkDeeplinkExecutorFactory create(
      NetworkDeeplinkModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<GameGatewayInterface> gameGatewayInterfaceProvider,
      Provider<CustomCallUseCase> customCallUseCaseProvider,
      Provider<PurchaseAvatarUseCase> purchaseAvatarUseCaseProvider,
      Provider<EquipAvatarUseCase> equipAvatarUseCaseProvider,
      Provider<PurchaseFrameUseCase> purchaseFrameUseCaseProvider,
      Provider<EquipFrameUseCase> equipFrameUseCaseProvider) {
    return new NetworkDeeplinkModule_ProvideNetworkDeeplinkExecutorFactory(
        module,
        socketConnectionHolderProvider,
        deeplinkStorageInterfaceProvider,
        gameGatewayInterfaceProvider,
        customCallUseCaseProvider,
        purchaseAvatarUseCaseProvider,
        equipAvatarUseCaseProvider,
        purchaseFrameUseCaseProvider,
        equipFrameUseCaseProvider);
  }

  /**
   * Proxies {@link NetworkDeeplinkModule#provideNetworkDeeplinkExecutor(SocketConnectionHolder,
   * DeeplinkStorageInterface, GameGatewayInterface, CustomCallUseCase, PurchaseAvatarUseCase,
   * EquipAvatarUseCase, PurchaseFrameUseCase, EquipFrameUseCase)}.
   */
  public static NetworkDeeplinkExecutorInterface proxyProvideNetworkDeeplinkExecutor(
      NetworkDeeplinkModule instance,
      SocketConnectionHolder socketConnectionHolder,
      DeeplinkStorageInterface deeplinkStorageInterface,
      GameGatewayInterface gameGatewayInterface,
      CustomCallUseCase customCallUseCase,
      PurchaseAvatarUseCase purchaseAvatarUseCase,
      EquipAvatarUseCase equipAvatarUseCase,
      PurchaseFrameUseCase purchaseFrameUseCase,
      EquipFrameUseCase equipFrameUseCase) {
    // Same null check as get(), but with no providers in the path the caller decides exactly which
    // instances the executor receives.
    return Preconditions.checkNotNull(
        instance.provideNetworkDeeplinkExecutor(
            socketConnectionHolder,
            deeplinkStorageInterface,
            gameGatewayInterface,
            customCallUseCase,
            purchaseAvatarUseCase,
            equipAvatarUseCase,
            purchaseFrameUseCase,
            equipFrameUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
