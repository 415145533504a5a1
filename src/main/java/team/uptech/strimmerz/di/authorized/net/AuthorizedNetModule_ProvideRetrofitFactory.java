/*
 * Supplies the Retrofit instance that AuthorizedNetModule builds from an OkHttpClient taken from a
 * provider.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AuthorizedNetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AuthorizedNetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthorizedNetModule_ProvideRetrofitFactory(AuthorizedNetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched from its provider on each get and passed to provideRetrofit; this
    // class keeps no instance, and a null result throws NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideRetrofitFactory create(AuthorizedNetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthorizedNetModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * Lets a caller pass the client directly, with the same null check.
   */
  public static Retrofit proxyProvideRetrofit(AuthorizedNetModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
