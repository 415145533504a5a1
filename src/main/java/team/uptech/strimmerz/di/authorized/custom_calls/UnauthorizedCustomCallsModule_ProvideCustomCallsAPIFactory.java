/*
 * Supplies CustomCallsAPI through UnauthorizedCustomCallsModule.provideCustomCallsAPI, handing it
 * the Retrofit instance from retrofitProvider. Apart from the module type it matches
 * CustomCallsModule_ProvideCustomCallsAPIFactory, including the rejection of a null result.
 */
package team.uptech.strimmerz.di.authorized.custom_calls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.CustomCallsAPI;

public final class UnauthorizedCustomCallsModule_ProvideCustomCallsAPIFactory
    implements Factory<CustomCallsAPI> {
  private final UnauthorizedCustomCallsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UnauthorizedCustomCallsModule_ProvideCustomCallsAPIFactory(
      UnauthorizedCustomCallsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Asks retrofitProvider and the module again on each call and keeps no earlier result. A null
   * return becomes a NullPointerException with the message below.
   */
  @Override
  public CustomCallsAPI get() {
    return Preconditions.checkNotNull(
        module.provideCustomCallsAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, and no argument is checked here.
   */
  public static UnauthorizedCustomCallsModule_ProvideCustomCallsAPIFactory create(
      UnauthorizedCustomCallsModule module, Provider<Retrofit> retrofitProvider) {
    return new UnauthorizedCustomCallsModule_ProvideCustomCallsAPIFactory(
        module, retrofitProvider);
  }

  /** Proxies {@link UnauthorizedCustomCallsModule#provideCustomCallsAPI(Retrofit)}. */
  public static CustomCallsAPI proxyProvideCustomCallsAPI(
      UnauthorizedCustomCallsModule instance, Retrofit retrofit) {
    // Applies the same null rule to a Retrofit passed in directly, without consulting
    // retrofitProvider.
    return Preconditions.checkNotNull(
        instance.provideCustomCallsAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
