/*
 * Supplies a no-argument Kotlin callback, a Function0 returning Unit, as returned by
 * GameModule.provideNoGameCallback; nothing but the module is needed.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameModule_ProvideNoGameCallbackFactory implements Factory<Function0<Unit>> {
  private final GameModule module;

  public GameModule_ProvideNoGameCallbackFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public Function0<Unit> get() {
    // A null callback from the module raises a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(module.provideNoGameCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameModule_ProvideNoGameCallbackFactory create(GameModule module) {
    return new GameModule_ProvideNoGameCallbackFactory(module);
  }

  public static Function0<Unit> proxyProvideNoGameCallback(GameModule instance) {
    return Preconditions.checkNotNull(instance.provideNoGameCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
