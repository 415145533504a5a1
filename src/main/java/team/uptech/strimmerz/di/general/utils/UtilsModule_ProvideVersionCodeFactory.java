/*
 * Exposes UtilsModule's version code as an Integer through a factory that asks the module on every
 * get().
 */
package team.uptech.strimmerz.di.general.utils;

import dagger.internal.Factory;

public final class UtilsModule_ProvideVersionCodeFactory implements Factory<Integer> {
  private final UtilsModule module;

  public UtilsModule_ProvideVersionCodeFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // Unlike the other factories, no null check runs on this value.
    return module.provideVersionCode();
  }

  public static UtilsModule_ProvideVersionCodeFactory create(UtilsModule module) {
    return new UtilsModule_ProvideVersionCodeFactory(module);
  }
}
