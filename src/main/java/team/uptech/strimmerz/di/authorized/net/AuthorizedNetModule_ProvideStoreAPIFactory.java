/*
 * Supplies a StoreAPI to Dagger by feeding a Retrofit from the stored provider into
 * provideStoreAPI. The constructor only stores its arguments; all work happens in get or the
 * static proxy.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.StoreAPI;

public final class AuthorizedNetModule_ProvideStoreAPIFactory implements Factory<StoreAPI> {
  private final AuthorizedNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizedNetModule_ProvideStoreAPIFactory(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Pulls a Retrofit and asks the module for a StoreAPI on every call, with no caching here; a
   * null result throws NullPointerException.
   */
  @Override
  public StoreAPI get() {
    return Preconditions.checkNotNull(
        module.provideStoreAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideStoreAPIFactory create(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizedNetModule_ProvideStoreAPIFactory(module, retrofitProvider);
  }

  /**
   * Equivalent to get for a caller that passes its own Retrofit, with the same null check.
   */
  public static StoreAPI proxyProvideStoreAPI(AuthorizedNetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideStoreAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
