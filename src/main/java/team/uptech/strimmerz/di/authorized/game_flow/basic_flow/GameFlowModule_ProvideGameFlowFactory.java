/*
 * Supplies GameFlow to Dagger straight from GameFlowModule.provideGameFlow, with no other
 * dependencies, and throws NullPointerException if the module returns null. The component wraps
 * the result of create in DoubleCheck, so get here runs once per component even though this
 * factory itself caches nothing.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.domain.game.flow.GameFlow;

public final class GameFlowModule_ProvideGameFlowFactory implements Factory<GameFlow> {
  private final GameFlowModule module;

  public GameFlowModule_ProvideGameFlowFactory(GameFlowModule module) {
    this.module = module;
  }

  @Override
  public GameFlow get() {
    return Preconditions.checkNotNull(module.provideGameFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameFlowModule_ProvideGameFlowFactory create(GameFlowModule module) {
    return new GameFlowModule_ProvideGameFlowFactory(module);
  }

  public static GameFlow proxyProvideGameFlow(GameFlowModule instance) {
    return Preconditions.checkNotNull(instance.provideGameFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
