/*
 * Builds the LogoutAPI by passing a Retrofit instance from its provider to LogoutModule. It fails
 * with a NullPointerException if the module returns null. The static methods either wrap a module
 * and a Retrofit provider in a new factory or run the module call directly.
 */
package team.uptech.strimmerz.di.authorized.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.api.LogoutAPI;

public final class LogoutModule_ProvideLogoutAPIFactory implements Factory<LogoutAPI> {
  private final LogoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LogoutModule_ProvideLogoutAPIFactory(LogoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogoutAPI get() {
    // Retrofit is obtained here, when get() is called, rather than when the factory is
    // constructed.
    return Preconditions.checkNotNull(module.provideLogoutAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LogoutModule_ProvideLogoutAPIFactory create(LogoutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LogoutModule_ProvideLogoutAPIFactory(module, retrofitProvider);
  }

  public static LogoutAPI proxyProvideLogoutAPI(LogoutModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideLogoutAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
