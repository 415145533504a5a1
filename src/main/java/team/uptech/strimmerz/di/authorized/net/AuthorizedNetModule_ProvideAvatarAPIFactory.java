/*
 * Supplies an AvatarAPI to Dagger by handing a Retrofit from the injected provider to
 * AuthorizedNetModule.provideAvatarAPI. create builds the factory, and get runs the module method
 * whenever a value is requested.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.AvatarAPI;

public final class AuthorizedNetModule_ProvideAvatarAPIFactory implements Factory<AvatarAPI> {
  private final AuthorizedNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizedNetModule_ProvideAvatarAPIFactory(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves a Retrofit from the provider and calls the module on every invocation, with no
   * caching in this class; a null result throws NullPointerException carrying the message below.
   */
  @Override
  public AvatarAPI get() {
    return Preconditions.checkNotNull(
        module.provideAvatarAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideAvatarAPIFactory create(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizedNetModule_ProvideAvatarAPIFactory(module, retrofitProvider);
  }

  /**
   * Applies the same null check as get, but takes an already resolved Retrofit instead of going
   * through the provider.
   */
  public static AvatarAPI proxyProvideAvatarAPI(AuthorizedNetModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAvatarAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
