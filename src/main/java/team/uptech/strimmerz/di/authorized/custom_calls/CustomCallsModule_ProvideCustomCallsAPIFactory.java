/*
 * Supplies CustomCallsAPI by handing the Retrofit instance from retrofitProvider to
 * CustomCallsModule.provideCustomCallsAPI. Both get() and the static proxy reject a null result
 * with NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.custom_calls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.CustomCallsAPI;

public final class CustomCallsModule_ProvideCustomCallsAPIFactory
    implements Factory<CustomCallsAPI> {
  private final CustomCallsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CustomCallsModule_ProvideCustomCallsAPIFactory(
      CustomCallsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Asks the Retrofit provider again each time get() runs, and calls the module method again each
   * time. This class keeps no copy of a previous result.
   */
  @Override
  public CustomCallsAPI get() {
    return Preconditions.checkNotNull(
        module.provideCustomCallsAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does no work beyond the constructor. Neither of them checks its arguments, so a null module
   * fails only once get() is called.
   */
  public static CustomCallsModule_ProvideCustomCallsAPIFactory create(
      CustomCallsModule module, Provider<Retrofit> retrofitProvider) {
    return new CustomCallsModule_ProvideCustomCallsAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link CustomCallsModule#provideCustomCallsAPI(Retrofit)}. */
  public static CustomCallsAPI proxyProvideCustomCallsAPI(
      CustomCallsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCustomCallsAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
