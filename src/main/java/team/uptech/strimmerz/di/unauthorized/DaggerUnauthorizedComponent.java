/*
 * Builds the object graph used before a user is signed in. A Builder collects four modules and a
 * parent RipkordComponent, then initialize links them into providers where each module binding is
 * wrapped in DoubleCheck, so it is created on the first get() and reused for the life of this
 * component. Network objects flow from OkHttpClient to Retrofit to API interfaces, then to
 * gateways and use cases. Device info, version code, credentials gateway, socket holder and
 * context are read from the parent through small adapter providers. Accessors either return a
 * cached binding or forward to the parent, turning a null from the parent into a
 * NullPointerException.
 */
package team.uptech.strimmerz.di.unauthorized;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;
import team.uptech.strimmerz.data.api.AppVersionsAPI;
import team.uptech.strimmerz.data.api.CustomCallsAPI;
import team.uptech.strimmerz.data.api.SplashAPI;
import team.uptech.strimmerz.data.api.UnauthorizedAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.di.authorized.custom_calls.UnauthorizedCustomCallsModule;
import team.uptech.strimmerz.di.authorized.custom_calls.UnauthorizedCustomCallsModule_ProvideCustomCallUseCaseFactory;
import team.uptech.strimmerz.di.authorized.custom_calls.UnauthorizedCustomCallsModule_ProvideCustomCallsAPIFactory;
import team.uptech.strimmerz.di.authorized.custom_calls.UnauthorizedCustomCallsModule_ProvideCustomCallsGatewayFactory;
import team.uptech.strimmerz.di.general.RipkordComponent;
import team.uptech.strimmerz.di.unauthorized.auth.AuthModule;
import team.uptech.strimmerz.di.unauthorized.auth.AuthModule_ProvideAuthGatewayFactory;
import team.uptech.strimmerz.di.unauthorized.auth.AuthModule_ProvideAuthorizedCallbackFactory;
import team.uptech.strimmerz.di.unauthorized.auth.AuthModule_ProvideLoginUseCaseFactory;
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule;
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule_ProvideAppVersionsAPIFactory;
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule_ProvideAuthAPIFactory;
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule_ProvideOkHttpClientFactory;
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule_ProvideRetrofitFactory;
import team.uptech.strimmerz.di.unauthorized.net.UnauthorizedNetModule_ProvideSplashAPIFactory;
import team.uptech.strimmerz.di.unauthorized.session.SessionModule;
import team.uptech.strimmerz.di.unauthorized.session.SessionModule_ProvidesSessionGatewayFactory;
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface;
import team.uptech.strimmerz.domain.session.SessionGatewayInterface;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool;
import team.uptech.strimmerz.presentation.video_player.VideosCache;

/**
 * Instances are created only through builder().build(). Nothing is constructed until an accessor
 * is first called, because every binding below is lazy.
 */
public final class DaggerUnauthorizedComponent implements UnauthorizedComponent {
  /**
   * Parent graph for shared objects. Forwarding accessors call it on every use, so values from the
   * parent are not cached here.
   */
  private RipkordComponent ripkordComponent;

  /**
   * Single shared client. The AppVersionsAPI, Retrofit and SplashAPI bindings all take this same
   * provider, so they share one OkHttpClient instance.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<AppVersionsAPI> provideAppVersionsAPIProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UnauthorizedAPI> provideAuthAPIProvider;

  /**
   * The five adapter fields below hold no cache. Each get() asks the parent again.
   */
  private DeviceInfoProviderSource deviceInfoProvider;

  private VersionCodeProvider versionCodeProvider;

  private UserCredentialsGatewayProvider userCredentialsGatewayProvider;

  private Provider<AuthGatewayInterface> provideAuthGatewayProvider;

  private Provider<Function2<String, User, Unit>> provideAuthorizedCallbackProvider;

  private SocketConnectionHolderProvider socketConnectionHolderProvider;

  private Provider<CustomCallsAPI> provideCustomCallsAPIProvider;

  private Provider<CustomCallsGatewayInterface> provideCustomCallsGatewayProvider;

  private Provider<CustomCallUseCase> provideCustomCallUseCaseProvider;

  private ContextProvider contextProvider;

  private Provider<SessionGatewayInterface> providesSessionGatewayProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<SplashAPI> provideSplashAPIProvider;

  /**
   * Reached only from Builder.build, after the required modules and the parent have been checked
   * for null.
   */
  private DaggerUnauthorizedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives provider objects, not values. A provider must be
   * assigned before any line that passes it on. For example, moving the Retrofit line below the
   * auth API line would hand null to the auth API factory.
   */
  private void initialize(final Builder builder) {
    this.ripkordComponent = builder.ripkordComponent;
    // DoubleCheck makes this binding build once on first get(). Later calls return the same
    // client.
    this.provideOkHttpClientProvider = DoubleCheck.provider(UnauthorizedNetModule_ProvideOkHttpClientFactory.create(builder.unauthorizedNetModule));
    // Built straight from the client rather than from the shared Retrofit, unlike the auth and
    // custom-calls APIs.
    this.provideAppVersionsAPIProvider = DoubleCheck.provider(UnauthorizedNetModule_ProvideAppVersionsAPIFactory.create(builder.unauthorizedNetModule, provideOkHttpClientProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(UnauthorizedNetModule_ProvideRetrofitFactory.create(builder.unauthorizedNetModule, provideOkHttpClientProvider));
    // The auth API and the custom-calls API are both built from this one Retrofit instance.
    this.provideAuthAPIProvider = DoubleCheck.provider(UnauthorizedNetModule_ProvideAuthAPIFactory.create(builder.unauthorizedNetModule, provideRetrofitProvider));
    // These adapters wrap the parent so its accessors can be passed into factories as providers.
    this.deviceInfoProvider = new DeviceInfoProviderSource(builder.ripkordComponent);
    this.versionCodeProvider = new VersionCodeProvider(builder.ripkordComponent);
    this.userCredentialsGatewayProvider = new UserCredentialsGatewayProvider(builder.ripkordComponent);
    // The auth gateway combines the auth API with device info, version code and the credentials
    // gateway. The last three come from the parent each time the gateway is first built.
    this.provideAuthGatewayProvider = DoubleCheck.provider(AuthModule_ProvideAuthGatewayFactory.create(builder.authModule, provideAuthAPIProvider, deviceInfoProvider, versionCodeProvider, userCredentialsGatewayProvider));
    // Depends only on AuthModule, so building it never touches the network chain.
    this.provideAuthorizedCallbackProvider = DoubleCheck.provider(AuthModule_ProvideAuthorizedCallbackFactory.create(builder.authModule));
    this.socketConnectionHolderProvider = new SocketConnectionHolderProvider(builder.ripkordComponent);
    this.provideCustomCallsAPIProvider = DoubleCheck.provider(UnauthorizedCustomCallsModule_ProvideCustomCallsAPIFactory.create(builder.unauthorizedCustomCallsModule, provideRetrofitProvider));
    // The custom-calls gateway pairs the parent's socket holder with the custom-calls API.
    this.provideCustomCallsGatewayProvider = DoubleCheck.provider(UnauthorizedCustomCallsModule_ProvideCustomCallsGatewayFactory.create(builder.unauthorizedCustomCallsModule, socketConnectionHolderProvider, provideCustomCallsAPIProvider));
    this.provideCustomCallUseCaseProvider = DoubleCheck.provider(UnauthorizedCustomCallsModule_ProvideCustomCallUseCaseFactory.create(builder.unauthorizedCustomCallsModule, provideCustomCallsGatewayProvider));
    this.contextProvider = new ContextProvider(builder.ripkordComponent);
    // The session gateway needs only the Android context from the parent.
    this.providesSessionGatewayProvider = DoubleCheck.provider(SessionModule_ProvidesSessionGatewayFactory.create(builder.sessionModule, contextProvider));
    // The login use case receives the cached auth gateway and session gateway. The credentials
    // adapter is the same one given to the auth gateway, so both read the parent's credentials
    // gateway.
    this.provideLoginUseCaseProvider = DoubleCheck.provider(AuthModule_ProvideLoginUseCaseFactory.create(builder.authModule, provideAuthGatewayProvider, userCredentialsGatewayProvider, providesSessionGatewayProvider));
    // Like AppVersionsAPI, this uses the shared client directly rather than Retrofit.
    this.provideSplashAPIProvider = DoubleCheck.provider(UnauthorizedNetModule_ProvideSplashAPIFactory.create(builder.unauthorizedNetModule, provideOkHttpClientProvider));
  }

  /**
   * Forwards to the parent on each call. A null result throws NullPointerException instead of
   * being returned.
   */
  @Override
  public Scheduler observeScheduler() {
    return Preconditions.checkNotNull(ripkordComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * No null check here, because the parent returns a primitive int.
   */
  @Override
  public int versionCode() {
    return ripkordComponent.versionCode();
  }

  @Override
  public UserCredentialsGatewayInterface userCredentialsGateway() {
    return Preconditions.checkNotNull(ripkordComponent.userCredentialsGateway(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The first call also builds the shared OkHttpClient if no other binding has done so yet.
   */
  @Override
  public AppVersionsAPI appVersionsAPI() {
    return provideAppVersionsAPIProvider.get();
  }

  @Override
  public AuthGatewayInterface authGateway() {
    return provideAuthGatewayProvider.get();
  }

  /**
   * Returns the same callback instance on every call to this component.
   */
  @Override
  public Function2<String, User, Unit> authorizedCallback() {
    return provideAuthorizedCallbackProvider.get();
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(ripkordComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityNotificationsService connectivityNotificationsService() {
    return Preconditions.checkNotNull(ripkordComponent.connectivityNotificationsService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The first call builds, in order, the client, Retrofit, the custom-calls API and the
   * custom-calls gateway, then the use case. Later calls reuse all of them.
   */
  @Override
  public CustomCallUseCase customCallsUseCase() {
    return provideCustomCallUseCaseProvider.get();
  }

  /**
   * The first call may build the auth API chain and the session gateway. Either may already exist
   * if authGateway() or sessionGateway() ran earlier.
   */
  @Override
  public LoginUseCase loginUseCase() {
    return provideLoginUseCaseProvider.get();
  }

  /**
   * This is the same cached instance that was passed into the login use case.
   */
  @Override
  public SessionGatewayInterface sessionGateway() {
    return providesSessionGatewayProvider.get();
  }

  @Override
  public DeeplinkStorageInterface deeplinkStorageInterface() {
    return Preconditions.checkNotNull(ripkordComponent.deeplinkStorageInterface(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SplashAPI splashAPI() {
    return provideSplashAPIProvider.get();
  }

  @Override
  public SocketConnectionHolder socketConnectionHolder() {
    return Preconditions.checkNotNull(ripkordComponent.socketConnectionHolder(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Forwards to the parent accessor getUserCredsUseCase, whose name differs from this method's.
   */
  @Override
  public GetUserCredentialsUseCase getUserCredentialsUseCase() {
    return Preconditions.checkNotNull(ripkordComponent.getUserCredsUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VideoPlayersPool videoPlayersPool() {
    return Preconditions.checkNotNull(ripkordComponent.videoPlayersPool(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VideosCache videosCache() {
    return Preconditions.checkNotNull(ripkordComponent.videosCache(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Every field stays null until its setter is called. build() decides which of them are required.
   */
  public static final class Builder {
    private UnauthorizedCustomCallsModule unauthorizedCustomCallsModule;

    private AuthModule authModule;

    private UnauthorizedNetModule unauthorizedNetModule;

    private SessionModule sessionModule;

    private RipkordComponent ripkordComponent;

    private Builder() {
    }

    /**
     * The net module, the auth module and the parent are required, and they are checked in that
     * order. The other two modules default to fresh instances. For example, setting only the net
     * module, the auth module and the parent succeeds with new UnauthorizedCustomCallsModule and
     * SessionModule objects. Omitting both the net and auth modules reports only the net module.
     */
    public UnauthorizedComponent build() {
      if (unauthorizedNetModule == null) {
        throw new IllegalStateException(UnauthorizedNetModule.class.getCanonicalName() + " must be set");
      }
      if (authModule == null) {
        throw new IllegalStateException(AuthModule.class.getCanonicalName() + " must be set");
      }
      if (unauthorizedCustomCallsModule == null) {
        this.unauthorizedCustomCallsModule = new UnauthorizedCustomCallsModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (ripkordComponent == null) {
        throw new IllegalStateException(RipkordComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUnauthorizedComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException. Calling the same setter twice
     * keeps the last value.
     */
    public Builder unauthorizedCustomCallsModule(UnauthorizedCustomCallsModule unauthorizedCustomCallsModule) {
      this.unauthorizedCustomCallsModule = Preconditions.checkNotNull(unauthorizedCustomCallsModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder unauthorizedNetModule(UnauthorizedNetModule unauthorizedNetModule) {
      this.unauthorizedNetModule = Preconditions.checkNotNull(unauthorizedNetModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder ripkordComponent(RipkordComponent ripkordComponent) {
      this.ripkordComponent = Preconditions.checkNotNull(ripkordComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's deviceInfoProvider() accessor for the auth gateway factory. It rejects a
   * null result from the parent.
   */
  private static class DeviceInfoProviderSource implements Provider<DeviceInfoProviderInterface> {
    private final RipkordComponent ripkordComponent;

    DeviceInfoProviderSource(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public DeviceInfoProviderInterface get() {
      return Preconditions.checkNotNull(ripkordComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Boxes the parent's int version code into an Integer so the factory can take it as a provider.
   * A primitive cannot be null, so there is no check.
   */
  private static class VersionCodeProvider implements Provider<Integer> {
    private final RipkordComponent ripkordComponent;

    VersionCodeProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public Integer get() {
      return ripkordComponent.versionCode();
    }
  }

  /**
   * Shared by the auth gateway and login use case factories. Each get() returns whatever the
   * parent hands back at that moment.
   */
  private static class UserCredentialsGatewayProvider implements Provider<UserCredentialsGatewayInterface> {
    private final RipkordComponent ripkordComponent;

    UserCredentialsGatewayProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public UserCredentialsGatewayInterface get() {
      return Preconditions.checkNotNull(ripkordComponent.userCredentialsGateway(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the custom-calls gateway factory. The socketConnectionHolder() accessor bypasses this
   * adapter and asks the parent directly.
   */
  private static class SocketConnectionHolderProvider implements Provider<SocketConnectionHolder> {
    private final RipkordComponent ripkordComponent;

    SocketConnectionHolderProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public SocketConnectionHolder get() {
      return Preconditions.checkNotNull(ripkordComponent.socketConnectionHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the context to the session gateway factory, with the same null rejection as the
   * context() accessor.
   */
  private static class ContextProvider implements Provider<Context> {
    private final RipkordComponent ripkordComponent;

    ContextProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(ripkordComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
