/*
 * Yields a LocalCredentialsStorageInterface for Dagger by handing a Context, resolved from its
 * Provider, to CredentialsModule.provideLocalPreferencesStorage. Construction only stores the
 * module and the Provider, and the Context is fetched when get() runs. The static create mirrors
 * the constructor. The proxy method performs the module call with a Context the caller supplies.
 */
package team.uptech.strimmerz.di.general.credentials;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.local.LocalCredentialsStorageInterface;

public final class CredentialsModule_ProvideLocalPreferencesStorageFactory implements Factory<LocalCredentialsStorageInterface> {
  private final CredentialsModule module;

  private final Provider<Context> contextProvider;

  public CredentialsModule_ProvideLocalPreferencesStorageFactory(CredentialsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalCredentialsStorageInterface get() {
    // A null storage from the module is turned into a NullPointerException with this message
    // rather than being injected.
    return Preconditions.checkNotNull(
        module.provideLocalPreferencesStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CredentialsModule_ProvideLocalPreferencesStorageFactory create(
      CredentialsModule module, Provider<Context> contextProvider) {
    return new CredentialsModule_ProvideLocalPreferencesStorageFactory(module, contextProvider);
  }

  public static LocalCredentialsStorageInterface proxyProvideLocalPreferencesStorage(
      CredentialsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLocalPreferencesStorage(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
