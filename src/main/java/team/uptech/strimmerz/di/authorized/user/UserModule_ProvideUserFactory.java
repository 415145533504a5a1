/*
 * Exposes UserModule.provideUser() as a User factory with no dependencies, returning whatever the
 * module yields without a null check.
 */
package team.uptech.strimmerz.di.authorized.user;

import dagger.internal.Factory;

import team.uptech.strimmerz.domain.user.model.User;

public final class UserModule_ProvideUserFactory implements Factory<User> {
  private final UserModule module;

  public UserModule_ProvideUserFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public User get() {
    // Unlike the other factories here, a null User passes through unchanged.
    return module.provideUser();
  }

  public static UserModule_ProvideUserFactory create(UserModule module) {
    return new UserModule_ProvideUserFactory(module);
  }
}
