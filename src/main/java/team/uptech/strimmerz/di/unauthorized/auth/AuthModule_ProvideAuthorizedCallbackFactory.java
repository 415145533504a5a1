/*
 * Supplies a callback typed as a Kotlin Function2 taking a String and a User and returning Unit,
 * by asking AuthModule.provideAuthorizedCallback on every get() call. It takes no other
 * dependencies, so the module instance is its only state. Both get() and the static proxy turn a
 * null callback into a NullPointerException.
 */
package team.uptech.strimmerz.di.unauthorized.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import team.uptech.strimmerz.domain.user.model.User;

public final class AuthModule_ProvideAuthorizedCallbackFactory implements Factory<Function2<String, User, Unit>> {
  private final AuthModule module;

  public AuthModule_ProvideAuthorizedCallbackFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public Function2<String, User, Unit> get() {
    return Preconditions.checkNotNull(module.provideAuthorizedCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideAuthorizedCallbackFactory create(AuthModule module) {
    return new AuthModule_ProvideAuthorizedCallbackFactory(module);
  }

  public static Function2<String, User, Unit> proxyProvideAuthorizedCallback(AuthModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthorizedCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
