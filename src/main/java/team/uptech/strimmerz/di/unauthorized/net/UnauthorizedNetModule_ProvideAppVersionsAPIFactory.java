/*
 * Produces the AppVersionsAPI by passing an OkHttpClient, pulled from its provider at get() time,
 * to UnauthorizedNetModule.provideAppVersionsAPI. A null result from the module becomes a
 * NullPointerException with a fixed message. This holds both in get() and in the static proxy,
 * which takes a client directly.
 */
package team.uptech.strimmerz.di.unauthorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import team.uptech.strimmerz.data.api.AppVersionsAPI;

public final class UnauthorizedNetModule_ProvideAppVersionsAPIFactory implements Factory<AppVersionsAPI> {
  private final UnauthorizedNetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UnauthorizedNetModule_ProvideAppVersionsAPIFactory(UnauthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call fetches the client and invokes the module again. This class keeps no reference to
   * the API it returns.
   */
  @Override
  public AppVersionsAPI get() {
    return Preconditions.checkNotNull(module.provideAppVersionsAPI(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnauthorizedNetModule_ProvideAppVersionsAPIFactory create(UnauthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UnauthorizedNetModule_ProvideAppVersionsAPIFactory(module, okHttpClientProvider);
  }

  public static AppVersionsAPI proxyProvideAppVersionsAPI(UnauthorizedNetModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideAppVersionsAPI(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
