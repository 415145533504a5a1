/*
 * Yields the UnauthorizedAPI by handing a Retrofit instance to
 * UnauthorizedNetModule.provideAuthAPI, where the other network factories here take an
 * OkHttpClient instead. The Retrofit provider is read only inside get(), and the module's result
 * is null-checked before it is returned.
 */
package team.uptech.strimmerz.di.unauthorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.UnauthorizedAPI;

public final class UnauthorizedNetModule_ProvideAuthAPIFactory implements Factory<UnauthorizedAPI> {
  private final UnauthorizedNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UnauthorizedNetModule_ProvideAuthAPIFactory(UnauthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnauthorizedAPI get() {
    return Preconditions.checkNotNull(module.provideAuthAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnauthorizedNetModule_ProvideAuthAPIFactory create(UnauthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UnauthorizedNetModule_ProvideAuthAPIFactory(module, retrofitProvider);
  }

  /**
   * Bypasses the provider: the caller supplies the Retrofit object, and a null API from the module
   * still raises NullPointerException.
   */
  public static UnauthorizedAPI proxyProvideAuthAPI(UnauthorizedNetModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAuthAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
