/*
 * Supplies a GameImagesAPI to Dagger from an OkHttpClient rather than a Retrofit, so
 * provideGameImagesAPI receives the client taken from the injected provider. Both get and the
 * static proxy pass the module's result through a null check.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import team.uptech.strimmerz.data.api.GameImagesAPI;

public final class AuthorizedNetModule_ProvideGameImagesAPIFactory implements Factory<GameImagesAPI> {
  private final AuthorizedNetModule module;

  /**
   * Which OkHttpClient arrives here depends on the binding wired to this provider, not on this
   * class.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthorizedNetModule_ProvideGameImagesAPIFactory(AuthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Resolves the client and invokes the module on every call; a null return throws
   * NullPointerException carrying the message below.
   */
  @Override
  public GameImagesAPI get() {
    return Preconditions.checkNotNull(
        module.provideGameImagesAPI(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideGameImagesAPIFactory create(AuthorizedNetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthorizedNetModule_ProvideGameImagesAPIFactory(module, okHttpClientProvider);
  }

  public static GameImagesAPI proxyProvideGameImagesAPI(AuthorizedNetModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideGameImagesAPI(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
