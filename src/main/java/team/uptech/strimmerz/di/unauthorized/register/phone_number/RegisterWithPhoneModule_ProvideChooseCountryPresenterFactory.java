/*
 * Supplies a ChooseCountryPresenter to Dagger. It resolves a PhoneNumberHelperInterface and an
 * observe Scheduler from its providers and passes both to
 * RegisterWithPhoneModule.provideChooseCountryPresenter. Nothing is cached: every get() resolves
 * both providers and calls the module again.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.auth.register.choose_country.ChooseCountryPresenter;
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelperInterface;

public final class RegisterWithPhoneModule_ProvideChooseCountryPresenterFactory implements Factory<ChooseCountryPresenter> {
  private final RegisterWithPhoneModule module;

  private final Provider<PhoneNumberHelperInterface> phoneNumberHelperProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public RegisterWithPhoneModule_ProvideChooseCountryPresenterFactory(RegisterWithPhoneModule module,
      Provider<PhoneNumberHelperInterface> phoneNumberHelperProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ChooseCountryPresenter get() {
    // The helper is resolved before the scheduler. If the module returns a null presenter,
    // checkNotNull throws a NullPointerException with this message rather than returning null.
    return Preconditions.checkNotNull(module.provideChooseCountryPresenter(phoneNumberHelperProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers but resolves none of them until get() is called.
   */
  public static RegisterWithPhoneModule_ProvideChooseCountryPresenterFactory create(RegisterWithPhoneModule module, Provider<PhoneNumberHelperInterface> phoneNumberHelperProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new RegisterWithPhoneModule_ProvideChooseCountryPresenterFactory(module, phoneNumberHelperProvider, observeSchedulerProvider);
  }

  /**
   * Calls the module directly with already resolved arguments, under the same null check as get().
   */
  public static ChooseCountryPresenter proxyProvideChooseCountryPresenter(RegisterWithPhoneModule instance, PhoneNumberHelperInterface phoneNumberHelper, Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideChooseCountryPresenter(phoneNumberHelper, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
