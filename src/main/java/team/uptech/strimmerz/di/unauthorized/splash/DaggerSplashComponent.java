/*
 * Builds the splash screen's dependency graph and injects SplashActivity with its presenter and
 * videos cache. The Builder collects a SplashModule, a StartAppModule (defaulted if absent) and an
 * UnauthorizedComponent, then the constructor's initialize step wires Provider objects in
 * dependency order without creating any service yet. Values owned by the parent component reach
 * the graph through small adapter providers that ask the parent again on every get, while objects
 * made by the two modules are wrapped in DoubleCheck so each is built once per component instance.
 * Calling inject pulls the presenter, which on first use builds the whole chain beneath it.
 */
package team.uptech.strimmerz.di.unauthorized.splash;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import team.uptech.strimmerz.data.SplashNetworkDeeplinkExecutor;
import team.uptech.strimmerz.data.api.AppVersionsAPI;
import team.uptech.strimmerz.data.api.SplashAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.di.unauthorized.UnauthorizedComponent;
import team.uptech.strimmerz.di.unauthorized.start_app.StartAppModule;
import team.uptech.strimmerz.di.unauthorized.start_app.StartAppModule_ProvideAppVersionGatewayFactory;
import team.uptech.strimmerz.di.unauthorized.start_app.StartAppModule_ProvideAppVersionUseCaseFactory;
import team.uptech.strimmerz.di.unauthorized.start_app.StartAppModule_ProvideSplashContentsGatewayFactory;
import team.uptech.strimmerz.domain.app_start.AppVersionGatewayInterface;
import team.uptech.strimmerz.domain.app_start.AppVersionUseCase;
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase;
import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.SplashDeeplinkExecutor;
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity;
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity_MembersInjector;
import team.uptech.strimmerz.presentation.screens.splash.SplashPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSplashComponent implements SplashComponent {
  // The adapter fields hold no values themselves; each get on them forwards to the parent
  // component.
  private ObserveSchedulerProvider observeSchedulerProvider;

  private AuthorizedCallbackProvider authorizedCallbackProvider;

  private AppVersionsAPIProvider appVersionsAPIProvider;

  // Fields typed as plain Provider hold DoubleCheck wrappers, so the first get builds the object
  // and later gets return that same instance.
  private Provider<AppVersionGatewayInterface> provideAppVersionGatewayProvider;

  private VersionCodeProvider versionCodeProvider;

  private Provider<AppVersionUseCase> provideAppVersionUseCaseProvider;

  private LoginUseCaseProvider loginUseCaseProvider;

  private DeeplinkStorageInterfaceProvider deeplinkStorageInterfaceProvider;

  private SplashAPIProvider splashAPIProvider;

  private UserCredentialsGatewayProvider userCredentialsGatewayProvider;

  private Provider<SplashGatewayInterface> provideSplashContentsGatewayProvider;

  private SocketConnectionHolderProvider socketConnectionHolderProvider;

  private CustomCallsUseCaseProvider customCallsUseCaseProvider;

  private Provider<SplashNetworkDeeplinkExecutor> provideNetworkDeeplinkExecutorProvider;

  private Provider<SplashDeeplinkExecutor> provideDeeplinkExecutorProvider;

  private Provider<CustomModalGatewayInterface> provideCustomModalGatewayProvider;

  private Provider<CustomModalUseCase> provideCustomModalUseCaseProvider;

  private Provider<CustomModalFeatureInterface> provideCustomModalFeatureProvider;

  private Provider<SplashPresenter> provideSplashPresenterProvider;

  private UnauthorizedComponent unauthorizedComponent;

  // Only Builder.build calls this, after it has checked that splashModule and
  // unauthorizedComponent are set, so initialize can read them without null checks.
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Assignment order matters: each create call receives provider fields assigned on earlier lines,
  // and moving a line above the one that sets its input would pass a still-null field that fails
  // only on the first get.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.observeSchedulerProvider = new ObserveSchedulerProvider(builder.unauthorizedComponent);
    this.authorizedCallbackProvider = new AuthorizedCallbackProvider(builder.unauthorizedComponent);
    this.appVersionsAPIProvider = new AppVersionsAPIProvider(builder.unauthorizedComponent);
    // DoubleCheck memoizes with locking, so concurrent first calls still yield a single gateway.
    this.provideAppVersionGatewayProvider = DoubleCheck.provider(StartAppModule_ProvideAppVersionGatewayFactory.create(builder.startAppModule, appVersionsAPIProvider));
    this.versionCodeProvider = new VersionCodeProvider(builder.unauthorizedComponent);
    // Depends on the memoized gateway from the line before last and on the version code adapter
    // just created.
    this.provideAppVersionUseCaseProvider = DoubleCheck.provider(StartAppModule_ProvideAppVersionUseCaseFactory.create(builder.startAppModule, provideAppVersionGatewayProvider, versionCodeProvider));
    this.loginUseCaseProvider = new LoginUseCaseProvider(builder.unauthorizedComponent);
    this.deeplinkStorageInterfaceProvider = new DeeplinkStorageInterfaceProvider(builder.unauthorizedComponent);
    this.splashAPIProvider = new SplashAPIProvider(builder.unauthorizedComponent);
    this.userCredentialsGatewayProvider = new UserCredentialsGatewayProvider(builder.unauthorizedComponent);
    // Combines the parent's splash API and user credentials gateway into one memoized gateway for
    // the presenter.
    this.provideSplashContentsGatewayProvider = DoubleCheck.provider(StartAppModule_ProvideSplashContentsGatewayFactory.create(builder.startAppModule, splashAPIProvider, userCredentialsGatewayProvider));
    this.socketConnectionHolderProvider = new SocketConnectionHolderProvider(builder.unauthorizedComponent);
    this.customCallsUseCaseProvider = new CustomCallsUseCaseProvider(builder.unauthorizedComponent);
    // The socket holder, deeplink storage and custom call use case all come from the parent and
    // are fetched only when this executor is first built.
    this.provideNetworkDeeplinkExecutorProvider = DoubleCheck.provider(SplashModule_ProvideNetworkDeeplinkExecutorFactory.create(builder.splashModule, socketConnectionHolderProvider, deeplinkStorageInterfaceProvider, customCallsUseCaseProvider));
    // This single memoized executor is shared by the custom modal feature and the presenter, so
    // both act on the same instance.
    this.provideDeeplinkExecutorProvider = DoubleCheck.provider(SplashModule_ProvideDeeplinkExecutorFactory.create(builder.splashModule, provideNetworkDeeplinkExecutorProvider, deeplinkStorageInterfaceProvider, observeSchedulerProvider));
    // Start of the chain socket holder, custom modal gateway, use case, feature; each step takes
    // the provider assigned just before it.
    this.provideCustomModalGatewayProvider = DoubleCheck.provider(SplashModule_ProvideCustomModalGatewayFactory.create(builder.splashModule, socketConnectionHolderProvider));
    this.provideCustomModalUseCaseProvider = DoubleCheck.provider(SplashModule_ProvideCustomModalUseCaseFactory.create(builder.splashModule, provideCustomModalGatewayProvider));
    this.provideCustomModalFeatureProvider = DoubleCheck.provider(SplashModule_ProvideCustomModalFeatureFactory.create(builder.splashModule, provideCustomModalUseCaseProvider, observeSchedulerProvider, provideDeeplinkExecutorProvider));
    // The presenter is wired last because it takes eight of the providers above; being memoized,
    // repeated inject calls on one component hand out the same presenter.
    this.provideSplashPresenterProvider = DoubleCheck.provider(SplashModule_ProvideSplashPresenterFactory.create(builder.splashModule, observeSchedulerProvider, authorizedCallbackProvider, provideAppVersionUseCaseProvider, loginUseCaseProvider, deeplinkStorageInterfaceProvider, provideSplashContentsGatewayProvider, provideDeeplinkExecutorProvider, provideCustomModalFeatureProvider));
    // Kept so injectSplashActivity can read the videos cache directly rather than through a
    // provider.
    this.unauthorizedComponent = builder.unauthorizedComponent;
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  // Asking for the presenter first triggers construction of every memoized dependency it needs;
  // the videos cache is then fetched fresh from the parent on each injection and a null result
  // throws NullPointerException with the given message.
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, provideSplashPresenterProvider.get());
    SplashActivity_MembersInjector.injectVideosCache(instance, Preconditions.checkNotNull(unauthorizedComponent.videosCache(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Collects the modules and parent component; setters can be called in any order and a repeated
  // call keeps the last value.
  public static final class Builder {
    private SplashModule splashModule;

    private StartAppModule startAppModule;

    private UnauthorizedComponent unauthorizedComponent;

    private Builder() {
    }

    /**
     * StartAppModule gets a default no-argument instance, while a missing SplashModule or
     * UnauthorizedComponent throws IllegalStateException naming the missing class.
     */
    public SplashComponent build() {
      if (startAppModule == null) {
        this.startAppModule = new StartAppModule();
      }
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (unauthorizedComponent == null) {
        throw new IllegalStateException(UnauthorizedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      // checkNotNull throws at once on null, so a null argument can never stand for "use the
      // default".
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder startAppModule(StartAppModule startAppModule) {
      this.startAppModule = Preconditions.checkNotNull(startAppModule);
      return this;
    }

    public Builder unauthorizedComponent(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = Preconditions.checkNotNull(unauthorizedComponent);
      return this;
    }
  }

  // Adapts the parent's scheduler to a Provider; nothing is cached, so every get calls the parent
  // again and a null result throws NullPointerException.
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

  // The value is a Kotlin two-argument function taking a String and a User and returning Unit.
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

  private static class AppVersionsAPIProvider implements Provider<AppVersionsAPI> {
    private final UnauthorizedComponent unauthorizedComponent;

    AppVersionsAPIProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public AppVersionsAPI get() {
      return Preconditions.checkNotNull(unauthorizedComponent.appVersionsAPI(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Unlike the other adapters, the version code is passed on as returned, with no null check.
  private static class VersionCodeProvider implements Provider<Integer> {
    private final UnauthorizedComponent unauthorizedComponent;

    VersionCodeProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public Integer get() {
      return unauthorizedComponent.versionCode();
    }
  }

  private static class LoginUseCaseProvider implements Provider<LoginUseCase> {
    private final UnauthorizedComponent unauthorizedComponent;

    LoginUseCaseProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public LoginUseCase get() {
      return Preconditions.checkNotNull(unauthorizedComponent.loginUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Three consumers read deeplink storage through this one adapter: the network executor, the
  // deeplink executor and the presenter.
  private static class DeeplinkStorageInterfaceProvider implements Provider<DeeplinkStorageInterface> {
    private final UnauthorizedComponent unauthorizedComponent;

    DeeplinkStorageInterfaceProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public DeeplinkStorageInterface get() {
      return Preconditions.checkNotNull(unauthorizedComponent.deeplinkStorageInterface(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SplashAPIProvider implements Provider<SplashAPI> {
    private final UnauthorizedComponent unauthorizedComponent;

    SplashAPIProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public SplashAPI get() {
      return Preconditions.checkNotNull(unauthorizedComponent.splashAPI(), "Cannot return null from a non-@Nullable component method");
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

  // Feeds both the network deeplink executor and the custom modal gateway, each receiving whatever
  // the parent returns at its first build.
  private static class SocketConnectionHolderProvider implements Provider<SocketConnectionHolder> {
    private final UnauthorizedComponent unauthorizedComponent;

    SocketConnectionHolderProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public SocketConnectionHolder get() {
      return Preconditions.checkNotNull(unauthorizedComponent.socketConnectionHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CustomCallsUseCaseProvider implements Provider<CustomCallUseCase> {
    private final UnauthorizedComponent unauthorizedComponent;

    CustomCallsUseCaseProvider(UnauthorizedComponent unauthorizedComponent) {
      this.unauthorizedComponent = unauthorizedComponent;
    }

    @Override
    public CustomCallUseCase get() {
      return Preconditions.checkNotNull(unauthorizedComponent.customCallsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
