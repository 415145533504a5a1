/*
 * Supplies the Retrofit built by UnauthorizedNetModule from an OkHttpClient that a provider
 * resolves on each call.
 */
package team.uptech.strimmerz.di.unauthorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class UnauthorizedNetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final UnauthorizedNetModule module;

  /**
   * Held as a provider so the client is looked up only when get runs.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public UnauthorizedNetModule_ProvideRetrofitFactory(UnauthorizedNetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Passes the current client to provideRetrofit; a null Retrofit throws NullPointerException
    // with this message instead of being handed on.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnauthorizedNetModule_ProvideRetrofitFactory create(UnauthorizedNetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new UnauthorizedNetModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(UnauthorizedNetModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
