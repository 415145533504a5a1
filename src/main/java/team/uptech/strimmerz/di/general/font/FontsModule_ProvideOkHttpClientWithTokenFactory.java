/*
 * Supplies an OkHttpClient to Dagger from FontsModule.provideOkHttpClientWithToken, a method with
 * no parameters, so only the module is kept. Each get() invokes it again, and a null client throws
 * a NullPointerException carrying the message. The static proxy method repeats that call and check
 * for a given module.
 */
package team.uptech.strimmerz.di.general.font;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class FontsModule_ProvideOkHttpClientWithTokenFactory implements Factory<OkHttpClient> {
  private final FontsModule module;

  public FontsModule_ProvideOkHttpClientWithTokenFactory(FontsModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClientWithToken(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FontsModule_ProvideOkHttpClientWithTokenFactory create(FontsModule module) {
    return new FontsModule_ProvideOkHttpClientWithTokenFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClientWithToken(FontsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientWithToken(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
