/*
 * Supplies an OkHttpClient to Dagger from the module's provideOkHttpClientWithoutToken. The module
 * method needs no arguments, so the module is the only stored dependency.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AuthorizedNetModule_ProvideOkHttpClientWithoutTokenFactory implements Factory<OkHttpClient> {
  private final AuthorizedNetModule module;

  public AuthorizedNetModule_ProvideOkHttpClientWithoutTokenFactory(AuthorizedNetModule module) {
    this.module = module;
  }

  /**
   * Asks the module for a client each time it runs; nothing is kept between calls, and a null
   * result throws NullPointerException.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClientWithoutToken(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideOkHttpClientWithoutTokenFactory create(
      AuthorizedNetModule module) {
    return new AuthorizedNetModule_ProvideOkHttpClientWithoutTokenFactory(module);
  }

  /**
   * Same non-null rule as get, for code that calls the module instance directly.
   */
  public static OkHttpClient proxyProvideOkHttpClientWithoutToken(AuthorizedNetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientWithoutToken(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
