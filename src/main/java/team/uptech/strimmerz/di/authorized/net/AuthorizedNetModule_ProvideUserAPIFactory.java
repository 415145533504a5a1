/*
 * Supplies a UserAPI to Dagger, created by the module's provideUserAPI from a Retrofit that the
 * injected provider resolves, and rejects a null result.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.UserAPI;

public final class AuthorizedNetModule_ProvideUserAPIFactory implements Factory<UserAPI> {
  private final AuthorizedNetModule module;

  /**
   * Kept as a Provider so no Retrofit is resolved while the factory is being built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AuthorizedNetModule_ProvideUserAPIFactory(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves a Retrofit and calls the module every time, so any reuse of one UserAPI depends on
   * the module or component; a null result throws NullPointerException.
   */
  @Override
  public UserAPI get() {
    return Preconditions.checkNotNull(
        module.provideUserAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideUserAPIFactory create(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizedNetModule_ProvideUserAPIFactory(module, retrofitProvider);
  }

  /**
   * Takes a ready Retrofit in place of the provider and applies the same check.
   */
  public static UserAPI proxyProvideUserAPI(AuthorizedNetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
