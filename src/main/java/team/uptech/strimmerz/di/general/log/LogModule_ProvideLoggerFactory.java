/*
 * Supplies a Logger from LogModule in two ways: a factory instance that holds the module, and a
 * static helper that is given one. Both refuse a null Logger.
 */
package team.uptech.strimmerz.di.general.log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.utils.Logger;

public final class LogModule_ProvideLoggerFactory implements Factory<Logger> {
  private final LogModule module;

  public LogModule_ProvideLoggerFactory(LogModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    // Calls provideLogger anew on each get(), so reuse depends on the module. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogModule_ProvideLoggerFactory create(LogModule module) {
    return new LogModule_ProvideLoggerFactory(module);
  }

  public static Logger proxyProvideLogger(LogModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
