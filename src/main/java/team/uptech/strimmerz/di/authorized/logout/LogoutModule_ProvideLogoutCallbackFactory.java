/*
 * Hands out LogoutModule's logout callback, a Kotlin function that takes no arguments and returns
 * Unit. It has no other dependencies to resolve.
 */
package team.uptech.strimmerz.di.authorized.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutModule_ProvideLogoutCallbackFactory implements Factory<Function0<Unit>> {
  private final LogoutModule module;

  public LogoutModule_ProvideLogoutCallbackFactory(LogoutModule module) {
    this.module = module;
  }

  @Override
  public Function0<Unit> get() {
    // A null from the module is turned into a NullPointerException carrying this message instead
    // of being passed on to the injection site.
    return Preconditions.checkNotNull(module.provideLogoutCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogoutModule_ProvideLogoutCallbackFactory create(LogoutModule module) {
    return new LogoutModule_ProvideLogoutCallbackFactory(module);
  }

  public static Function0<Unit> proxyProvideLogoutCallback(LogoutModule instance) {
    return Preconditions.checkNotNull(instance.provideLogoutCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
