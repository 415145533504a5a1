/*
 * Provides SplashAPI through UnauthorizedNetModule.provideSplashAPI, which receives an
 * OkHttpClient taken from the stored provider when get() is called. create and the constructor are
 * interchangeable ways to build the factory. proxyProvideSplashAPI calls the module with a client
 * the caller already holds.
 */
package team.uptech.strimmerz.di.unauthorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import team.uptech.strimmerz.data.api.SplashAPI;

public final class UnauthorizedNetModule_ProvideSplashAPIFactory implements Factory<SplashAPI> {
  private final UnauthorizedNetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UnauthorizedNetModule_ProvideSplashAPIFactory(UnauthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Nothing is kept between calls: each call fetches the client and calls the module again, and a
   * null return fails with NullPointerException.
   */
  @Override
  public SplashAPI get() {
    return Preconditions.checkNotNull(module.provideSplashAPI(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnauthorizedNetModule_ProvideSplashAPIFactory create(UnauthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UnauthorizedNetModule_ProvideSplashAPIFactory(module, okHttpClientProvider);
  }

  public static SplashAPI proxyProvideSplashAPI(UnauthorizedNetModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideSplashAPI(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
