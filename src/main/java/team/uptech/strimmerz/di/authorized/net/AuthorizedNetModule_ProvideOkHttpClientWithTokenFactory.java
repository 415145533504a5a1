/*
 * Supplies an OkHttpClient to Dagger straight from the module's provideOkHttpClientWithToken. That
 * method takes no injected inputs, so this factory holds only the module.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AuthorizedNetModule_ProvideOkHttpClientWithTokenFactory implements Factory<OkHttpClient> {
  private final AuthorizedNetModule module;

  public AuthorizedNetModule_ProvideOkHttpClientWithTokenFactory(AuthorizedNetModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every request, with no caching here; a null client throws
   * NullPointerException with the message below.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClientWithToken(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideOkHttpClientWithTokenFactory create(
      AuthorizedNetModule module) {
    return new AuthorizedNetModule_ProvideOkHttpClientWithTokenFactory(module);
  }

  /**
   * Static path for callers that hold the module directly, with the same null check.
   */
  public static OkHttpClient proxyProvideOkHttpClientWithToken(AuthorizedNetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientWithToken(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
