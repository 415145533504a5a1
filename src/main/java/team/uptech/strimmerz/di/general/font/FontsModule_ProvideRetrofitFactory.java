/*
 * Produces a FontAPI for Dagger by passing an OkHttpClient, resolved from its Provider, into
 * FontsModule.provideRetrofit. The client Provider is stored at construction and queried only in
 * get(), so a client is obtained each time the API is requested. A null FontAPI from the module
 * becomes a NullPointerException with the message shown.
 */
package team.uptech.strimmerz.di.general.font;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import team.uptech.strimmerz.data.api.FontAPI;

public final class FontsModule_ProvideRetrofitFactory implements Factory<FontAPI> {
  private final FontsModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public FontsModule_ProvideRetrofitFactory(FontsModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FontAPI get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FontsModule_ProvideRetrofitFactory create(FontsModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FontsModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * Takes the client directly, bypassing the Provider.
   */
  public static FontAPI proxyProvideRetrofit(FontsModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
