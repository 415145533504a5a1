/*
 * Supplies a GamesAPI to Dagger by passing a Retrofit from the stored provider into
 * provideGamesAPI. create is the static way to build the factory, and get produces the value on
 * each request.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.GamesAPI;

public final class AuthorizedNetModule_ProvideGamesAPIFactory implements Factory<GamesAPI> {
  private final AuthorizedNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizedNetModule_ProvideGamesAPIFactory(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The provider is queried inside get, not in the constructor, so the Retrofit is resolved only
   * when a GamesAPI is actually requested; a null result throws NullPointerException.
   */
  @Override
  public GamesAPI get() {
    return Preconditions.checkNotNull(
        module.provideGamesAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideGamesAPIFactory create(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizedNetModule_ProvideGamesAPIFactory(module, retrofitProvider);
  }

  /**
   * Direct call path for code that already holds a Retrofit, with the same non-null rule.
   */
  public static GamesAPI proxyProvideGamesAPI(AuthorizedNetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGamesAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
