/*
 * Supplies the OkHttpClient built by UnauthorizedNetModule.provideOkHttpClient, which takes no
 * dependencies.
 */
package team.uptech.strimmerz.di.unauthorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class UnauthorizedNetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final UnauthorizedNetModule module;

  public UnauthorizedNetModule_ProvideOkHttpClientFactory(UnauthorizedNetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each get asks the module again, with no caching here; a null client throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnauthorizedNetModule_ProvideOkHttpClientFactory create(UnauthorizedNetModule module) {
    return new UnauthorizedNetModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(UnauthorizedNetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
