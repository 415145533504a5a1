/*
 * Builds an EnterPhoneNumberPresenter for Dagger from five dependencies: a RegisterUseCase, a
 * PhoneNumberHelperInterface, a DefaultCountryGatewayInterface, an observe Scheduler and an authed
 * flag. get() resolves each one from its Provider and passes them in that order to
 * RegisterWithPhoneModule.provideEnterPhoneNumberPresenter. The factory stores only the module and
 * the providers, so every call resolves all five again and has the module build a new result.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.auth.gateways.DefaultCountryGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase;
import team.uptech.strimmerz.presentation.screens.auth.register.EnterPhoneNumberPresenter;
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelperInterface;

public final class RegisterWithPhoneModule_ProvideEnterPhoneNumberPresenterFactory implements Factory<EnterPhoneNumberPresenter> {
  private final RegisterWithPhoneModule module;

  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<PhoneNumberHelperInterface> phoneNumberHelperProvider;

  private final Provider<DefaultCountryGatewayInterface> defaultCountryGatewayProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * The provider yields a boxed Boolean, while the static proxy method below takes a primitive
   * boolean in the same position.
   */
  private final Provider<Boolean> authedProvider;

  public RegisterWithPhoneModule_ProvideEnterPhoneNumberPresenterFactory(
      RegisterWithPhoneModule module, Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<PhoneNumberHelperInterface> phoneNumberHelperProvider,
      Provider<DefaultCountryGatewayInterface> defaultCountryGatewayProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<Boolean> authedProvider) {
    this.module = module;
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    this.defaultCountryGatewayProvider = defaultCountryGatewayProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.authedProvider = authedProvider;
  }

  @Override
  public EnterPhoneNumberPresenter get() {
    // Arguments are evaluated left to right, so the register use case is resolved first and the
    // authed flag last. If the module returns null, checkNotNull turns it into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideEnterPhoneNumberPresenter(registerUseCaseProvider.get(), phoneNumberHelperProvider.get(), defaultCountryGatewayProvider.get(), observeSchedulerProvider.get(), authedProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without resolving them, so no dependency is created until get() runs.
   */
  public static RegisterWithPhoneModule_ProvideEnterPhoneNumberPresenterFactory create(
      RegisterWithPhoneModule module, Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<PhoneNumberHelperInterface> phoneNumberHelperProvider,
      Provider<DefaultCountryGatewayInterface> defaultCountryGatewayProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<Boolean> authedProvider) {
    return new RegisterWithPhoneModule_ProvideEnterPhoneNumberPresenterFactory(module, registerUseCaseProvider, phoneNumberHelperProvider, defaultCountryGatewayProvider, observeSchedulerProvider, authedProvider);
  }

  /**
   * Takes resolved values instead of providers and applies the same null check as get(). The
   * parameter order matches the module method it forwards to.
   */
  public static EnterPhoneNumberPresenter proxyProvideEnterPhoneNumberPresenter(
      RegisterWithPhoneModule instance, RegisterUseCase registerUseCase,
      PhoneNumberHelperInterface phoneNumberHelperInterface,
      DefaultCountryGatewayInterface defaultCountryGateway, Scheduler observeScheduler,
      boolean authed) {
    return Preconditions.checkNotNull(instance.provideEnterPhoneNumberPresenter(registerUseCase, phoneNumberHelperInterface, defaultCountryGateway, observeScheduler, authed), "Cannot return null from a non-@Nullable @Provides method");
  }
}
