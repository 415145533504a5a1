/*
 * Wires the verify-code screen so that its fragment receives a ViewModel factory built from
 * services held by the parent RegisterComponent. Four small providers forward to the parent
 * component each time they are asked. They feed a cached VerifyCodeVM provider, which is put into
 * a one-entry map keyed by VerifyCodeVM.class and handed to the ViewModelModule factory binding.
 * The Builder must receive a RegisterComponent before build(), and initialize() creates each
 * provider before any provider that depends on it.
 */
package team.uptech.strimmerz.di.unauthorized.register.phone_number.verify_code;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import team.uptech.strimmerz.di.unauthorized.register.RegisterComponent;
import team.uptech.strimmerz.di.viewModel.ViewModelModule;
import team.uptech.strimmerz.di.viewModel.ViewModelModule_BindViewModelFactoryFactory;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.VerifyCodeUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.base.BaseFragmentWithVM_MembersInjector;
import team.uptech.strimmerz.presentation.screens.auth.verify_code.VerifyCodeFragment;
import team.uptech.strimmerz.presentation.screens.auth.verify_code.VerifyCodeVM;

public final class DaggerVerifyCodeComponent implements VerifyCodeComponent {
  private AuthedProvider authedProvider;

  private GetUserCredentialsUseCaseProvider getUserCredentialsUseCaseProvider;

  private VerifyCodeUseCaseProvider verifyCodeUseCaseProvider;

  private CallbackProvider callbackProvider;

  /**
   * Wrapped in DoubleCheck, so the first VerifyCodeVM created is cached and reused for the life of
   * this component instead of being rebuilt on every request.
   */
  private Provider<ViewModel> provideVerifyCodeVMProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Also cached, so every injected fragment gets the same factory object from this component.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerVerifyCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters: each field is read by a later line, so using a provider field before
   * its assignment would pass null into the factory that consumes it.
   */
  private void initialize(final Builder builder) {
    // These forwarders only keep the parent reference; the parent is not called until a provider's
    // get() runs, which happens when the VM is first built.
    this.getUserCredentialsUseCaseProvider = new GetUserCredentialsUseCaseProvider(builder.registerComponent);
    this.verifyCodeUseCaseProvider = new VerifyCodeUseCaseProvider(builder.registerComponent);
    this.callbackProvider = new CallbackProvider(builder.registerComponent);
    this.authedProvider = new AuthedProvider(builder.registerComponent);
    this.provideVerifyCodeVMProvider = DoubleCheck.provider(VerifyCodeModule_ProvideVerifyCodeVMFactory.create(builder.verifyCodeModule, getUserCredentialsUseCaseProvider, verifyCodeUseCaseProvider, callbackProvider, authedProvider));
    // Builds a map with capacity 1 whose only key is VerifyCodeVM.class, pointing at the cached VM
    // provider.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(VerifyCodeVM.class, provideVerifyCodeVMProvider).build();
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelModule_BindViewModelFactoryFactory.create(builder.viewModelModule, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(VerifyCodeFragment fragment) {
    injectVerifyCodeFragment(fragment);
  }

  private VerifyCodeFragment injectVerifyCodeFragment(VerifyCodeFragment instance) {
    // The first inject call triggers creation of the factory; later calls reuse it, because the
    // provider is wrapped in DoubleCheck.
    BaseFragmentWithVM_MembersInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private VerifyCodeModule verifyCodeModule;

    private ViewModelModule viewModelModule;

    private RegisterComponent registerComponent;

    private Builder() {
    }

    /**
     * Both modules fall back to new default instances when not supplied. The parent component has
     * no default, so a missing one fails here with IllegalStateException.
     */
    public VerifyCodeComponent build() {
      if (verifyCodeModule == null) {
        this.verifyCodeModule = new VerifyCodeModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (registerComponent == null) {
        throw new IllegalStateException(RegisterComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerifyCodeComponent(this);
    }

    public Builder verifyCodeModule(VerifyCodeModule verifyCodeModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so an explicit
      // null is rejected here rather than being replaced by the default in build().
      this.verifyCodeModule = Preconditions.checkNotNull(verifyCodeModule);
      return this;
    }

    public Builder viewModelModule(ViewModelModule viewModelModule) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    public Builder registerComponent(RegisterComponent registerComponent) {
      this.registerComponent = Preconditions.checkNotNull(registerComponent);
      return this;
    }
  }

  private static class AuthedProvider implements Provider<Boolean> {
    private final RegisterComponent registerComponent;

    AuthedProvider(RegisterComponent registerComponent) {
      this.registerComponent = registerComponent;
    }

    @Override
    public Boolean get() {
      // Hands back whatever the parent reports, with no null check, unlike the other forwarders
      // below.
      return registerComponent.authed();
    }
  }

  private static class GetUserCredentialsUseCaseProvider implements Provider<GetUserCredentialsUseCase> {
    private final RegisterComponent registerComponent;

    GetUserCredentialsUseCaseProvider(RegisterComponent registerComponent) {
      this.registerComponent = registerComponent;
    }

    @Override
    public GetUserCredentialsUseCase get() {
      // A null result from the parent throws NullPointerException with this message, so the VM
      // never receives a null use case.
      return Preconditions.checkNotNull(registerComponent.getUserCredentialsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VerifyCodeUseCaseProvider implements Provider<VerifyCodeUseCase> {
    private final RegisterComponent registerComponent;

    VerifyCodeUseCaseProvider(RegisterComponent registerComponent) {
      this.registerComponent = registerComponent;
    }

    @Override
    public VerifyCodeUseCase get() {
      return Preconditions.checkNotNull(registerComponent.verifyCodeUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CallbackProvider implements Provider<Function2<String, User, Unit>> {
    private final RegisterComponent registerComponent;

    CallbackProvider(RegisterComponent registerComponent) {
      this.registerComponent = registerComponent;
    }

    @Override
    public Function2<String, User, Unit>  get() {
      // The callback takes a String and a User and returns Unit; a null callback is rejected here
      // in the same way.
      return Preconditions.checkNotNull(registerComponent.callback(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
