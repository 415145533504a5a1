/*
 * Supplies a String binding to Dagger from the module's provideToken, which takes no inputs, so
 * only the module is stored.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizedNetModule_ProvideTokenFactory implements Factory<String> {
  private final AuthorizedNetModule module;

  public AuthorizedNetModule_ProvideTokenFactory(AuthorizedNetModule module) {
    this.module = module;
  }

  /**
   * Asks the module on each call; a null string throws NullPointerException instead of being
   * injected.
   */
  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideToken(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideTokenFactory create(AuthorizedNetModule module) {
    return new AuthorizedNetModule_ProvideTokenFactory(module);
  }

  /**
   * Static equivalent for code that holds the module directly.
   */
  public static String proxyProvideToken(AuthorizedNetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideToken(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
