/*
 * Supplies the HomeAPI binding to Dagger, produced by the module's provideLobbyAPI from a Retrofit
 * that the stored provider resolves.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.HomeAPI;

public final class AuthorizedNetModule_ProvideLobbyAPIFactory implements Factory<HomeAPI> {
  private final AuthorizedNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizedNetModule_ProvideLobbyAPIFactory(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves a Retrofit, passes it to provideLobbyAPI and returns the result as the HomeAPI; a
   * null result throws NullPointerException rather than being injected.
   */
  @Override
  public HomeAPI get() {
    return Preconditions.checkNotNull(
        module.provideLobbyAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideLobbyAPIFactory create(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizedNetModule_ProvideLobbyAPIFactory(module, retrofitProvider);
  }

  /**
   * Makes the same call as get, with a caller-supplied Retrofit in place of the provider.
   */
  public static HomeAPI proxyProvideLobbyAPI(AuthorizedNetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLobbyAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
