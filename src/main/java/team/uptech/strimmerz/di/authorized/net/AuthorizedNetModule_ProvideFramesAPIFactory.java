/*
 * Supplies a FramesAPI to Dagger. The module's provideFramesAPI receives a Retrofit pulled from
 * the stored provider, and its result is checked for null before it is returned.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.FramesAPI;

public final class AuthorizedNetModule_ProvideFramesAPIFactory implements Factory<FramesAPI> {
  private final AuthorizedNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizedNetModule_ProvideFramesAPIFactory(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call asks the provider for a Retrofit and the module for a value; nothing is cached in
   * this class, and a null from the module throws NullPointerException.
   */
  @Override
  public FramesAPI get() {
    return Preconditions.checkNotNull(
        module.provideFramesAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideFramesAPIFactory create(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizedNetModule_ProvideFramesAPIFactory(module, retrofitProvider);
  }

  /**
   * Lets callers that already hold a Retrofit skip the provider while keeping the same null check.
   */
  public static FramesAPI proxyProvideFramesAPI(AuthorizedNetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFramesAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
