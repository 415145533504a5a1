/*
 * Exposes GameFlowModule.provideInteractionBarContents as a Dagger factory with no inputs beyond
 * the module. get and the static proxy both call the module method and convert a null result into
 * a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;

public final class GameFlowModule_ProvideInteractionBarContentsFactory implements Factory<InteractionBarContents> {
  private final GameFlowModule module;

  public GameFlowModule_ProvideInteractionBarContentsFactory(GameFlowModule module) {
    this.module = module;
  }

  @Override
  public InteractionBarContents get() {
    // Calls the module afresh each time; the single shared instance that callers see comes from
    // the DoubleCheck wrapper in DaggerGameFlowComponent.
    return Preconditions.checkNotNull(module.provideInteractionBarContents(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameFlowModule_ProvideInteractionBarContentsFactory create(GameFlowModule module) {
    return new GameFlowModule_ProvideInteractionBarContentsFactory(module);
  }

  public static InteractionBarContents proxyProvideInteractionBarContents(GameFlowModule instance) {
    return Preconditions.checkNotNull(instance.provideInteractionBarContents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
