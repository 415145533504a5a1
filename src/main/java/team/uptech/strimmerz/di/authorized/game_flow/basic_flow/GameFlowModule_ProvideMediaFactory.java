/*
 * Turns GameFlowModule.provideMedia into a Dagger factory for Media that needs only the module.
 * get calls the module on each invocation, and a null value raises NullPointerException. The
 * static proxy does the same for a module the caller passes in.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.domain.game.flow.model.Media;

public final class GameFlowModule_ProvideMediaFactory implements Factory<Media> {
  private final GameFlowModule module;

  public GameFlowModule_ProvideMediaFactory(GameFlowModule module) {
    this.module = module;
  }

  @Override
  public Media get() {
    return Preconditions.checkNotNull(module.provideMedia(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameFlowModule_ProvideMediaFactory create(GameFlowModule module) {
    return new GameFlowModule_ProvideMediaFactory(module);
  }

  public static Media proxyProvideMedia(GameFlowModule instance) {
    return Preconditions.checkNotNull(instance.provideMedia(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
