/*
 * Hands out the observe Scheduler from UtilsModule, either through a factory instance that holds
 * the module or through a static helper that is given one. Both reject a null Scheduler.
 */
package team.uptech.strimmerz.di.general.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class UtilsModule_ProvideObserveSchedulerFactory implements Factory<Scheduler> {
  private final UtilsModule module;

  public UtilsModule_ProvideObserveSchedulerFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Asks the module on every call, with nothing stored here. A null result throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideObserveScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilsModule_ProvideObserveSchedulerFactory create(UtilsModule module) {
    return new UtilsModule_ProvideObserveSchedulerFactory(module);
  }

  public static Scheduler proxyProvideObserveScheduler(UtilsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideObserveScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
