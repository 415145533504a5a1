/*
 * Provides the ShoutoutsModule value from GameFlowModule.provideShoutoutsInteractionModuleInfo for
 * Dagger. Despite the shared name, this ShoutoutsModule is the domain type from the
 * interaction_modules package, not the Dagger module that builds ShoutoutsPresenter. get calls the
 * module method each time and rejects null with a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule;

public final class GameFlowModule_ProvideShoutoutsInteractionModuleInfoFactory implements Factory<ShoutoutsModule> {
  private final GameFlowModule module;

  public GameFlowModule_ProvideShoutoutsInteractionModuleInfoFactory(GameFlowModule module) {
    this.module = module;
  }

  @Override
  public ShoutoutsModule get() {
    return Preconditions.checkNotNull(module.provideShoutoutsInteractionModuleInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameFlowModule_ProvideShoutoutsInteractionModuleInfoFactory create(
      GameFlowModule module) {
    return new GameFlowModule_ProvideShoutoutsInteractionModuleInfoFactory(module);
  }

  public static ShoutoutsModule proxyProvideShoutoutsInteractionModuleInfo(GameFlowModule instance) {
    return Preconditions.checkNotNull(instance.provideShoutoutsInteractionModuleInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
