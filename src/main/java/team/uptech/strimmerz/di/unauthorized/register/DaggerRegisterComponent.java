/*
 * Builds the object graph for the registration screens: it turns a parent UnauthorizedComponent
 * plus three modules into providers, then hands presenters to the phone-entry, email-entry,
 * email-verification and country-picker views through inject. Parent bindings (gateways, context,
 * scheduler, credentials use case, authorized callback) are reached through small adapter
 * providers that call the parent on every get() and reject null. Use cases, helpers and presenters
 * are wrapped in DoubleCheck, so each is created on its first request and then shared by every
 * inject and accessor call on the same component instance. A Builder must supply the register
 * module and the parent component before build().
 */
package team.uptech.strimmerz.di.unauthorized.register;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import team.uptech.strimmerz.di.unauthorized.UnauthorizedComponent;
import team.uptech.strimmerz.di.unauthorized.register.email.RegisterWithEmailModule;
import team.uptech.strimmerz.di.unauthorized.register.email.RegisterWithEmailModule_ProvideEnterEmailPresenterFactory;
import team.uptech.strimmerz.di.unauthorized.register.email.RegisterWithEmailModule_ProvideVerifyEmailPresenterFactory;
import team.uptech.strimmerz.di.unauthorized.register.phone_number.RegisterWithPhoneModule;
import team.uptech.strimmerz.di.unauthorized.register.phone_number.RegisterWithPhoneModule_ProvideChooseCountryPresenterFactory;
import team.uptech.strimmerz.di.unauthorized.register.phone_number.RegisterWithPhoneModule_ProvideDefaultCountryGatewayFactory;
import team.uptech.strimmerz.di.unauthorized.register.phone_number.RegisterWithPhoneModule_ProvideEnterPhoneNumberPresenterFactory;
import team.uptech.strimmerz.di.unauthorized.register.phone_number.RegisterWithPhoneModule_ProvidePhoneNumberHelperFactory;
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.DefaultCountryGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase;
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailFragment;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification.VerifyEmailPresenter;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailFragment;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email.EnterEmailPresenter;
import team.uptech.strimmerz.presentation.screens.auth.register.EnterPhoneNumberFragment;
import team.uptech.strimmerz.presentation.screens.auth.register.EnterPhoneNumberFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.auth.register.EnterPhoneNumberPresenter;
import team.uptech.strimmerz.presentation.screens.auth.register.choose_country.ChooseCountryPresenter;
import team.uptech.strimmerz.presentation.screens.auth.register.choose_country.ChooseCountryView;
import team.uptech.strimmerz.presentation.screens.auth.register.choose_country.ChooseCountryView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelperInterface;

/**
 * Caching is per instance, so building a second component through builder() yields fresh use cases
 * and presenters, while repeated calls on one component keep returning the same ones.
 */
public final class DaggerRegisterComponent implements RegisterComponent {
  /**
   * Adapters over the parent component are not cached themselves; each get() asks the parent
   * again.
   */
  private ContextProvider contextProvider;

  private ObserveSchedulerProvider observeSchedulerProvider;

  private AuthGatewayProvider authGatewayProvider;

  private UserCredentialsGatewayProvider userCredentialsGatewayProvider;

  /**
   * One cached RegisterUseCase feeds both the phone-entry and email-entry presenters, so both
   * receive the same object.
   */
  private Provider<RegisterUseCase> provideRegisterUseCaseProvider;

  private Provider<PhoneNumberHelperInterface> providePhoneNumberHelperProvider;

  private Provider<DefaultCountryGatewayInterface> provideDefaultCountryGatewayProvider;

  /**
   * Cached result of RegisterModule.provideAuthed, read once and reused by the three presenters
   * that take it and by authed().
   */
  private Provider<Boolean> provideAuthedProvider;

  private Provider<EnterPhoneNumberPresenter> provideEnterPhoneNumberPresenterProvider;

  private Provider<EnterEmailPresenter> provideEnterEmailPresenterProvider;

  private GetUserCredentialsUseCaseProvider getUserCredentialsUseCaseProvider;

  /**
   * One cached VerifyCodeUseCase serves both verifyCodeUseCase() and the email-verification
   * presenter.
   */
  private Provider<VerifyCodeUseCase> provideVerifyCodeUseCaseProvider;

  private AuthorizedCallbackProvider authorizedCallbackProvider;

  private Provider<VerifyEmailPresenter> provideVerifyEmailPresenterProvider;

  private Provider<ChooseCountryPresenter> provideChooseCountryPresenterProvider;

  /**
   * The parent is kept only for the accessor methods that delegate straight to it; the adapter
   * providers hold their own reference.
   */
  private UnauthorizedComponent unauthorizedComponent;

  /**
   * Reached only through Builder.build(), which has already checked the required fields.
   */
  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields passed to it at that moment,
   * so a provider must be assigned before any factory that takes it. Moving the register use case
   * line below the phone presenter line, for example, would hand that factory a null provider. No
   * module method runs yet; work starts on the first get().
   */
  private void initialize(final Builder builder) {
    this.authGatewayProvider = new AuthGatewayProvider(builder.unauthorizedComponent);
    this.userCredentialsGatewayProvider = new UserCredentialsGatewayProvider(builder.unauthorizedComponent);
    // The factory pulls both gateways from the parent only when first asked, and DoubleCheck then
    // keeps that single RegisterUseCase.
    this.provideRegisterUseCaseProvider = DoubleCheck.provider(RegisterModule_ProvideRegisterUseCaseFactory.create(builder.registerModule, authGatewayProvider, userCredentialsGatewayProvider));
    this.contextProvider = new ContextProvider(builder.unauthorizedComponent);
    // The helper and the default-country gateway both take the parent's Context; the helper is
    // also reused by the country-picker presenter.
    this.providePhoneNumberHelperProvider = DoubleCheck.provider(RegisterWithPhoneModule_ProvidePhoneNumberHelperFactory.create(builder.registerWithPhoneModule, contextProvider));
    this.provideDefaultCountryGatewayProvider = DoubleCheck.provider(RegisterWithPhoneModule_ProvideDefaultCountryGatewayFactory.create(builder.registerWithPhoneModule, contextProvider));
    this.observeSchedulerProvider = new ObserveSchedulerProvider(builder.unauthorizedComponent);
    this.provideAuthedProvider = DoubleCheck.provider(RegisterModule_ProvideAuthedFactory.create(builder.registerModule));
    // Every one of its five providers is assigned above; the scheduler comes uncached from the
    // parent, but since the presenter is cached, the scheduler is fetched once for it.
    this.provideEnterPhoneNumberPresenterProvider = DoubleCheck.provider(RegisterWithPhoneModule_ProvideEnterPhoneNumberPresenterFactory.create(builder.registerWithPhoneModule, provideRegisterUseCaseProvider, providePhoneNumberHelperProvider, provideDefaultCountryGatewayProvider, observeSchedulerProvider, provideAuthedProvider));
    this.provideEnterEmailPresenterProvider = DoubleCheck.provider(RegisterWithEmailModule_ProvideEnterEmailPresenterFactory.create(builder.registerWithEmailModule, provideRegisterUseCaseProvider, observeSchedulerProvider, provideAuthedProvider));
    this.getUserCredentialsUseCaseProvider = new GetUserCredentialsUseCaseProvider(builder.unauthorizedComponent);
    this.provideVerifyCodeUseCaseProvider = DoubleCheck.provider(RegisterModule_ProvideVerifyCodeUseCaseFactory.create(builder.registerModule, userCredentialsGatewayProvider, authGatewayProvider));
    this.authorizedCallbackProvider = new AuthorizedCallbackProvider(builder.unauthorizedComponent);
    // Mixes parent-backed providers (credentials use case, scheduler, callback) with the cached
    // VerifyCodeUseCase and authed flag.
    this.provideVerifyEmailPresenterProvider = DoubleCheck.provider(RegisterWithEmailModule_ProvideVerifyEmailPresenterFactory.create(builder.registerWithEmailModule, getUserCredentialsUseCaseProvider, provideVerifyCodeUseCaseProvider, observeSchedulerProvider, authorizedCallbackProvider, provideAuthedProvider));
    this.provideChooseCountryPresenterProvider = DoubleCheck.provider(RegisterWithPhoneModule_ProvideChooseCountryPresenterFactory.create(builder.registerWithPhoneModule, providePhoneNumberHelperProvider, observeSchedulerProvider));
    // Assigned last because only the accessor methods read it, not the provider setup above.
    this.unauthorizedComponent = builder.unauthorizedComponent;
  }

  /**
   * Each inject sets the presenter on the given view; repeated calls give every view of that type
   * the same cached presenter.
   */
  @Override
  public void inject(EnterPhoneNumberFragment enterPhoneNumberFragment) {
    injectEnterPhoneNumberFragment(enterPhoneNumberFragment);
  }

  @Override
  public void inject(EnterEmailFragment enterEmailFragment) {
    injectEnterEmailFragment(enterEmailFragment);
  }

  @Override
  public void inject(VerifyEmailFragment verifyEmailFragment) {
    injectVerifyEmailFragment(verifyEmailFragment);
  }

  @Override
  public void inject(ChooseCountryView chooseCountryView) {
    injectChooseCountryView(chooseCountryView);
  }

  /**
   * Goes straight to the parent rather than through getUserCredentialsUseCaseProvider;
   * Preconditions.checkNotNull throws NullPointerException with this message if the parent returns
   * null.
   */
  @Override
  public GetUserCredentialsUseCase getUserCredentialsUseCase() {
    return Preconditions.checkNotNull(unauthorizedComponent.getUserCredentialsUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The first call builds the use case from the two gateways; later calls return that same
   * instance.
   */
  @Override
  public VerifyCodeUseCase verifyCodeUseCase() {
    return provideVerifyCodeUseCaseProvider.get();
  }

  /**
   * Same source as observeSchedulerProvider, fetched fresh from the parent on each call.
   */
  @Override
  public Scheduler scheduler() {
    return Preconditions.checkNotNull(unauthorizedComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Function2<String, User, Unit> callback() {
    return Preconditions.checkNotNull(unauthorizedComponent.authorizedCallback(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The cached Boolean is unboxed to the primitive return type.
   */
  @Override
  public boolean authed() {
    return provideAuthedProvider.get();
  }

  /**
   * Returns the instance for chaining; the inject overloads ignore it.
   */
  private EnterPhoneNumberFragment injectEnterPhoneNumberFragment(
      EnterPhoneNumberFragment instance) {
    EnterPhoneNumberFragment_MembersInjector.injectPresenter(instance, provideEnterPhoneNumberPresenterProvider.get());
    return instance;
  }

  private EnterEmailFragment injectEnterEmailFragment(EnterEmailFragment instance) {
    EnterEmailFragment_MembersInjector.injectEnterEmailPresenter(instance, provideEnterEmailPresenterProvider.get());
    return instance;
  }

  private VerifyEmailFragment injectVerifyEmailFragment(VerifyEmailFragment instance) {
    VerifyEmailFragment_MembersInjector.injectVerifeEmailPresenter(instance, provideVerifyEmailPresenterProvider.get());
    return instance;
  }

  private ChooseCountryView injectChooseCountryView(ChooseCountryView instance) {
    ChooseCountryView_MembersInjector.injectPresenter(instance, provideChooseCountryPresenterProvider.get());
    return instance;
  }

  /**
   * The setters for the register module and the parent component must be called before build();
   * the other two are optional.
   */
  public static final class Builder {
    private RegisterModule registerModule;

    private RegisterWithPhoneModule registerWithPhoneModule;

    private RegisterWithEmailModule registerWithEmailModule;

    private UnauthorizedComponent unauthorizedComponent;

    private Builder() {
    }

    /**
     * For example, builder().registerModule(m).unauthorizedComponent(u).build() succeeds and
     * receives default phone and email modules, while leaving out registerModule throws
     * IllegalStateException naming RegisterModule.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      // When not supplied, the phone and email modules are created with their no-argument
      // constructors.
      if (registerWithPhoneModule == null) {
        this.registerWithPhoneModule = new RegisterWithPhoneModule();
      }
      if (registerWithEmailModule == null) {
        this.registerWithEmailModule = new RegisterWithEmailModule();
      }
      if (unauthorizedComponent == null) {
        throw new IllegalStateException(UnauthorizedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException, not deferred to build().
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder registerWithEmailModule(RegisterWithEmailModule registerWithEmailModule) {
      this.registerWithEmailModule = Preconditions.checkNotNull(registerWithEmailModule);
      return this;
    }

    public Builder registerWithPhoneModule(RegisterWithPhoneModule registerWithPhoneModule) {
      this.registerWithPhoneModule = Preconditions.checkNotNull(registerWithPhoneModule);
      return this;
    }

    public Builder unauthorizedComponent(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = Preconditions.checkNotNull(unauthorizedComponent);
      return this;
    }
  }

  /**
   * Exposes one parent binding as a Provider; each get() asks the parent anew and throws
   * NullPointerException on a null result.
   */
  private static class AuthGatewayProvider implements Provider<AuthGatewayInterface> {
    private final UnauthorizedComponent unauthorizedComponent;

    AuthGatewayProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public AuthGatewayInterface get() {
      return Preconditions.checkNotNull(unauthorizedComponent.authGateway(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserCredentialsGatewayProvider implements Provider<UserCredentialsGatewayInterface> {
    private final UnauthorizedComponent unauthorizedComponent;

    UserCredentialsGatewayProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public UserCredentialsGatewayInterface get() {
      return Preconditions.checkNotNull(unauthorizedComponent.userCredentialsGateway(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final UnauthorizedComponent unauthorizedComponent;

    ContextProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(unauthorizedComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final UnauthorizedComponent unauthorizedComponent;

    ObserveSchedulerProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(unauthorizedComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetUserCredentialsUseCaseProvider implements Provider<GetUserCredentialsUseCase> {
    private final UnauthorizedComponent unauthorizedComponent;

    GetUserCredentialsUseCaseProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public GetUserCredentialsUseCase get() {
      return Preconditions.checkNotNull(unauthorizedComponent.getUserCredentialsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The callback takes a String and a User and returns Unit, which is how a Kotlin function type
   * appears in Java.
   */
  private static class AuthorizedCallbackProvider implements Provider<Function2<String, User, Unit>> {
    private final UnauthorizedComponent unauthorizedComponent;

    AuthorizedCallbackProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public Function2<String, User, Unit> get() {
      return Preconditions.checkNotNull(unauthorizedComponent.authorizedCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
