/*
 * Supplies a StaticConfigAPI to Dagger from an OkHttpClient rather than a Retrofit, so
 * provideStaticConfigAPI receives the client that the injected provider resolves. The factory
 * keeps the module and that provider, and get combines them on demand.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import team.uptech.strimmerz.data.api.StaticConfigAPI;

public final class AuthorizedNetModule_ProvideStaticConfigAPIFactory implements Factory<StaticConfigAPI> {
  private final AuthorizedNetModule module;

  /**
   * Resolved only inside get, so the client is not created until a StaticConfigAPI is requested.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthorizedNetModule_ProvideStaticConfigAPIFactory(AuthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Resolves the client at call time and checks the module's result; a null result throws
   * NullPointerException.
   */
  @Override
  public StaticConfigAPI get() {
    return Preconditions.checkNotNull(
        module.provideStaticConfigAPI(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideStaticConfigAPIFactory create(AuthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthorizedNetModule_ProvideStaticConfigAPIFactory(module, okHttpClientProvider);
  }

  /**
   * For callers that already hold a client: skips the provider but keeps the non-null rule.
   */
  public static StaticConfigAPI proxyProvideStaticConfigAPI(AuthorizedNetModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideStaticConfigAPI(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
