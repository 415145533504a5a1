/*
 * Creates the DynamicModulesStorage from a SocketConnectionHolder through
 * GameModule.provideDynamicModuleStorage. A DynamicModulesStorage is also one of the inputs taken
 * by the game gateway factory in this package. Only the module and the socket holder Provider are
 * kept, and the static proxy repeats the call with a holder that is already resolved.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;

public final class GameModule_ProvideDynamicModuleStorageFactory implements Factory<DynamicModulesStorage> {
  private final GameModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  public GameModule_ProvideDynamicModuleStorageFactory(GameModule module, Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
  }

  @Override
  public DynamicModulesStorage get() {
    // The socket holder is resolved at call time, not at construction; a null storage from the
    // module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDynamicModuleStorage(socketConnectionHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameModule_ProvideDynamicModuleStorageFactory create(GameModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider) {
    return new GameModule_ProvideDynamicModuleStorageFactory(module, socketConnectionHolderProvider);
  }

  public static DynamicModulesStorage proxyProvideDynamicModuleStorage(GameModule instance,
      SocketConnectionHolder socketConnectionHolder) {
    return Preconditions.checkNotNull(instance.provideDynamicModuleStorage(socketConnectionHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
