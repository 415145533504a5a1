/*
 * Adapts RegisterModule.provideAuthed to a Factory and calls the module on every get(); any
 * caching comes from whatever wraps it.
 */
package team.uptech.strimmerz.di.unauthorized.register;

import dagger.internal.Factory;

public final class RegisterModule_ProvideAuthedFactory implements Factory<Boolean> {
  private final RegisterModule module;

  public RegisterModule_ProvideAuthedFactory(RegisterModule module) {
    this.module = module;
  }

  /**
   * The module's value is returned as given, with no null check.
   */
  @Override
  public Boolean get() {
    return module.provideAuthed();
  }

  public static RegisterModule_ProvideAuthedFactory create(RegisterModule module) {
    return new RegisterModule_ProvideAuthedFactory(module);
  }
}
