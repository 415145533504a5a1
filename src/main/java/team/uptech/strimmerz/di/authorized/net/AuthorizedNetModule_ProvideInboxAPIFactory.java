/*
 * Supplies an InboxAPI to Dagger, built by the module's provideInboxAPI from a Retrofit obtained
 * through the injected provider.
 */
package team.uptech.strimmerz.di.authorized.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.InboxAPI;

public final class AuthorizedNetModule_ProvideInboxAPIFactory implements Factory<InboxAPI> {
  private final AuthorizedNetModule module;

  /**
   * Held as a Provider rather than as a Retrofit, so resolution waits until get runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AuthorizedNetModule_ProvideInboxAPIFactory(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call resolves a Retrofit and asks the module again, so repeated calls can yield distinct
   * instances unless the module or component reuses one; a null result throws
   * NullPointerException.
   */
  @Override
  public InboxAPI get() {
    return Preconditions.checkNotNull(
        module.provideInboxAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthorizedNetModule_ProvideInboxAPIFactory create(AuthorizedNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AuthorizedNetModule_ProvideInboxAPIFactory(module, retrofitProvider);
  }

  /**
   * Static variant that takes a ready Retrofit and still fails fast on null.
   */
  public static InboxAPI proxyProvideInboxAPI(AuthorizedNetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideInboxAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
