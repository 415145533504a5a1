/*
 * Gives Dagger a PhoneNumberHelperInterface by resolving an Android Context and passing it to
 * RegisterWithPhoneModule.providePhoneNumberHelper. Nothing is cached, so each get() asks the
 * module again.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelperInterface;

public final class RegisterWithPhoneModule_ProvidePhoneNumberHelperFactory implements Factory<PhoneNumberHelperInterface> {
  private final RegisterWithPhoneModule module;

  private final Provider<Context> contextProvider;

  public RegisterWithPhoneModule_ProvidePhoneNumberHelperFactory(RegisterWithPhoneModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberHelperInterface get() {
    // If the module returns a null helper, checkNotNull throws a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(module.providePhoneNumberHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterWithPhoneModule_ProvidePhoneNumberHelperFactory create(RegisterWithPhoneModule module, Provider<Context> contextProvider) {
    return new RegisterWithPhoneModule_ProvidePhoneNumberHelperFactory(module, contextProvider);
  }

  /**
   * Calls the module directly for callers that already hold a Context, with the same null check as
   * get().
   */
  public static PhoneNumberHelperInterface proxyProvidePhoneNumberHelper(
      RegisterWithPhoneModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePhoneNumberHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
