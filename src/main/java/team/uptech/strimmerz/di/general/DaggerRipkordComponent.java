/*
 * Wires the app-wide object graph with Dagger: a builder collects module instances, the component
 * turns each module's provide methods into cached providers, and the rest of the app either pulls
 * shared objects through the accessor methods or hands in a font job or font-aware widget to have
 * fields filled. All providers are built once, in dependency order, when the component is
 * constructed, but no object is created until the first get on its provider. Later gets return
 * that same instance for the life of the component.
 */
package team.uptech.strimmerz.di.general;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;
import team.uptech.strimmerz.data.api.FontAPI;
import team.uptech.strimmerz.data.font.FontFetchingJob;
import team.uptech.strimmerz.data.font.FontFetchingJob_MembersInjector;
import team.uptech.strimmerz.data.font.FontGateway;
import team.uptech.strimmerz.data.font.FontsStorageInterface;
import team.uptech.strimmerz.data.local.LocalCredentialsStorageInterface;
import team.uptech.strimmerz.data.socket.SocketConnectionHandler;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.di.deeplink.DeeplinkStorageModule;
import team.uptech.strimmerz.di.deeplink.DeeplinkStorageModule_ProvideNetworkDeeplinkStorageFactory;
import team.uptech.strimmerz.di.general.connectivity.ConnectivityModule;
import team.uptech.strimmerz.di.general.connectivity.ConnectivityModule_ProvideConnectivityManagerFactory;
import team.uptech.strimmerz.di.general.connectivity.ConnectivityModule_ProvideConnectivityNotificationsServiceFactory;
import team.uptech.strimmerz.di.general.context.ContextModule;
import team.uptech.strimmerz.di.general.context.ContextModule_ProvideContextFactory;
import team.uptech.strimmerz.di.general.credentials.CredentialsModule;
import team.uptech.strimmerz.di.general.credentials.CredentialsModule_ProvideDeviceInfoProviderFactory;
import team.uptech.strimmerz.di.general.credentials.CredentialsModule_ProvideGetUserCredentialsUseCaseFactory;
import team.uptech.strimmerz.di.general.credentials.CredentialsModule_ProvideLocalPreferencesStorageFactory;
import team.uptech.strimmerz.di.general.credentials.CredentialsModule_ProvideUserCredentialsGatewayFactory;
import team.uptech.strimmerz.di.general.font.FontsModule;
import team.uptech.strimmerz.di.general.font.FontsModule_ProvideFontGatewayFactory;
import team.uptech.strimmerz.di.general.font.FontsModule_ProvideFontsStorageFactory;
import team.uptech.strimmerz.di.general.font.FontsModule_ProvideOkHttpClientWithTokenFactory;
import team.uptech.strimmerz.di.general.font.FontsModule_ProvideRetrofitFactory;
import team.uptech.strimmerz.di.general.log.LogModule;
import team.uptech.strimmerz.di.general.log.LogModule_ProvideLoggerFactory;
import team.uptech.strimmerz.di.general.socket.SocketModule;
import team.uptech.strimmerz.di.general.socket.SocketModule_ProvideSocketConnectionHandlerFactory;
import team.uptech.strimmerz.di.general.socket.SocketModule_ProvideSocketConnectionHolderFactory;
import team.uptech.strimmerz.di.general.utils.UtilsModule;
import team.uptech.strimmerz.di.general.utils.UtilsModule_ProvideObserveSchedulerFactory;
import team.uptech.strimmerz.di.general.utils.UtilsModule_ProvideVersionCodeFactory;
import team.uptech.strimmerz.di.general.video_players.VideoPlayersModule;
import team.uptech.strimmerz.di.general.video_players.VideoPlayersModule_ProvideVideoPlayersPoolFactory;
import team.uptech.strimmerz.di.general.video_players.VideoPlayersModule_ProvideVideosCacheFactory;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.presentation.base.BaseActivity;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool;
import team.uptech.strimmerz.presentation.video_player.VideosCache;
import team.uptech.strimmerz.presentation.widget.CustomFontEditText;
import team.uptech.strimmerz.presentation.widget.CustomFontEditText_MembersInjector;
import team.uptech.strimmerz.presentation.widget.CustomFontTextView;
import team.uptech.strimmerz.presentation.widget.CustomFontTextView_MembersInjector;
import team.uptech.strimmerz.utils.ConnectivityReceiver;
import team.uptech.strimmerz.utils.Logger;

/**
 * Holds one memoizing provider per bound type, so every accessor and injector that asks for a type
 * within one component sees the same object. Two components built separately share nothing.
 */
public final class DaggerRipkordComponent implements RipkordComponent {
  /**
   * Every provider field below is assigned exactly once in initialize and wrapped by DoubleCheck,
   * which creates the value on the first get, keeps it, and uses locking so racing first calls
   * still end with a single instance.
   */
  private Provider<FontsStorageInterface> provideFontsStorageProvider;

  private Provider<OkHttpClient> provideOkHttpClientWithTokenProvider;

  private Provider<FontAPI> provideRetrofitProvider;

  private Provider<FontGateway> provideFontGatewayProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DeviceInfoProviderInterface> provideDeviceInfoProvider;

  private Provider<Logger> provideLoggerProvider;

  private Provider<LocalCredentialsStorageInterface> provideLocalPreferencesStorageProvider;

  private Provider<UserCredentialsGatewayInterface> provideUserCredentialsGatewayProvider;

  private Provider<GetUserCredentialsUseCase> provideGetUserCredentialsUseCaseProvider;

  private Provider<Scheduler> provideObserveSchedulerProvider;

  private Provider<Integer> provideVersionCodeProvider;

  private Provider<ConnectivityReceiver> provideConnectivityManagerProvider;

  private Provider<ConnectivityNotificationsService> provideConnectivityNotificationsServiceProvider;

  private Provider<SocketConnectionHolder> provideSocketConnectionHolderProvider;

  private Provider<DeeplinkStorageInterface> provideNetworkDeeplinkStorageProvider;

  private Provider<SocketConnectionHandler> provideSocketConnectionHandlerProvider;

  private Provider<VideoPlayersPool> provideVideoPlayersPoolProvider;

  private Provider<VideosCache> provideVideosCacheProvider;

  /**
   * Private, so a component can only come from Builder.build, which has already checked or
   * defaulted every module before this runs.
   */
  private DaggerRipkordComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a fresh, empty builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: a factory captures the provider objects it is given, so each dependency
   * field must be assigned before the line that passes it on. Moving a line above its dependency
   * would hand a null provider to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideFontsStorageProvider = DoubleCheck.provider(FontsModule_ProvideFontsStorageFactory.create(builder.fontsModule));
    this.provideOkHttpClientWithTokenProvider = DoubleCheck.provider(FontsModule_ProvideOkHttpClientWithTokenFactory.create(builder.fontsModule));
    // The font API provider depends on the OkHttp client provider assigned just above; the first
    // get here also creates that client.
    this.provideRetrofitProvider = DoubleCheck.provider(FontsModule_ProvideRetrofitFactory.create(builder.fontsModule, provideOkHttpClientWithTokenProvider));
    // Chain example: the first get on the font gateway creates the fonts storage, then the OkHttp
    // client, then the font API, and passes the storage and API into the module's gateway method.
    this.provideFontGatewayProvider = DoubleCheck.provider(FontsModule_ProvideFontGatewayFactory.create(builder.fontsModule, provideFontsStorageProvider, provideRetrofitProvider));
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(builder.contextModule));
    // Device info and local preferences storage both read from the one cached Context, which comes
    // from the required context module.
    this.provideDeviceInfoProvider = DoubleCheck.provider(CredentialsModule_ProvideDeviceInfoProviderFactory.create(builder.credentialsModule, provideContextProvider));
    this.provideLoggerProvider = DoubleCheck.provider(LogModule_ProvideLoggerFactory.create(builder.logModule));
    this.provideLocalPreferencesStorageProvider = DoubleCheck.provider(CredentialsModule_ProvideLocalPreferencesStorageFactory.create(builder.credentialsModule, provideContextProvider));
    // The credentials gateway combines local preferences storage and device info, so both of those
    // must be assigned first, as they are on the lines above.
    this.provideUserCredentialsGatewayProvider = DoubleCheck.provider(CredentialsModule_ProvideUserCredentialsGatewayFactory.create(builder.credentialsModule, provideLocalPreferencesStorageProvider, provideDeviceInfoProvider));
    // The use case wraps the credentials gateway, sharing the same gateway instance that
    // userCredentialsGateway returns.
    this.provideGetUserCredentialsUseCaseProvider = DoubleCheck.provider(CredentialsModule_ProvideGetUserCredentialsUseCaseFactory.create(builder.credentialsModule, provideUserCredentialsGatewayProvider));
    this.provideObserveSchedulerProvider = DoubleCheck.provider(UtilsModule_ProvideObserveSchedulerFactory.create(builder.utilsModule));
    this.provideVersionCodeProvider = DoubleCheck.provider(UtilsModule_ProvideVersionCodeFactory.create(builder.utilsModule));
    this.provideConnectivityManagerProvider = DoubleCheck.provider(ConnectivityModule_ProvideConnectivityManagerFactory.create(builder.connectivityModule));
    // The notifications service is given the connectivity receiver and the observe scheduler, both
    // already cached providers.
    this.provideConnectivityNotificationsServiceProvider = DoubleCheck.provider(ConnectivityModule_ProvideConnectivityNotificationsServiceFactory.create(builder.connectivityModule, provideConnectivityManagerProvider, provideObserveSchedulerProvider));
    this.provideSocketConnectionHolderProvider = DoubleCheck.provider(SocketModule_ProvideSocketConnectionHolderFactory.create(builder.socketModule, provideLoggerProvider));
    this.provideNetworkDeeplinkStorageProvider = DoubleCheck.provider(DeeplinkStorageModule_ProvideNetworkDeeplinkStorageFactory.create(builder.deeplinkStorageModule));
    // The socket handler reuses the holder assigned two lines earlier (which itself needs the
    // logger) and the shared device info provider.
    this.provideSocketConnectionHandlerProvider = DoubleCheck.provider(SocketModule_ProvideSocketConnectionHandlerFactory.create(builder.socketModule, provideSocketConnectionHolderProvider, provideDeviceInfoProvider));
    // The video players pool and the videos cache are independent of each other, and each takes
    // only the shared Context.
    this.provideVideoPlayersPoolProvider = DoubleCheck.provider(VideoPlayersModule_ProvideVideoPlayersPoolFactory.create(builder.videoPlayersModule, provideContextProvider));
    this.provideVideosCacheProvider = DoubleCheck.provider(VideoPlayersModule_ProvideVideosCacheFactory.create(builder.videoPlayersModule, provideContextProvider));
  }

  /**
   * Sets no fields on the activity; the call returns without touching it.
   */
  @Override
  public void inject(BaseActivity activity) {
  }

  @Override
  public void inject(FontFetchingJob job) {
    // Delegates to the private member injector, which sets the job's gateway.
    injectFontFetchingJob(job);
  }

  @Override
  public void inject(CustomFontTextView view) {
    // Delegates to the private member injector, which sets the fonts storage on the text view.
    injectCustomFontTextView(view);
  }

  @Override
  public void inject(CustomFontEditText text) {
    // The edit text receives the same fonts storage instance as the text view.
    injectCustomFontEditText(text);
  }

  /**
   * Each accessor below returns the cached instance, creating it and any missing dependencies on
   * the first call.
   */
  @Override
  public DeviceInfoProviderInterface deviceInfoProvider() {
    return provideDeviceInfoProvider.get();
  }

  @Override
  public Logger logger() {
    return provideLoggerProvider.get();
  }

  @Override
  public UserCredentialsGatewayInterface userCredentialsGateway() {
    return provideUserCredentialsGatewayProvider.get();
  }

  @Override
  public GetUserCredentialsUseCase getUserCredsUseCase() {
    return provideGetUserCredentialsUseCaseProvider.get();
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Scheduler observeScheduler() {
    return provideObserveSchedulerProvider.get();
  }

  @Override
  public int versionCode() {
    // Unboxes the cached Integer, so the value comes from the utils module's version code method,
    // computed once.
    return provideVersionCodeProvider.get().intValue();
  }

  @Override
  public ConnectivityNotificationsService connectivityNotificationsService() {
    return provideConnectivityNotificationsServiceProvider.get();
  }

  @Override
  public SocketConnectionHolder socketConnectionHolder() {
    return provideSocketConnectionHolderProvider.get();
  }

  @Override
  public DeeplinkStorageInterface deeplinkStorageInterface() {
    // The deeplink storage comes from the deeplink module and takes no other dependency.
    return provideNetworkDeeplinkStorageProvider.get();
  }

  @Override
  public SocketConnectionHandler socketConnectionHandler() {
    return provideSocketConnectionHandlerProvider.get();
  }

  @Override
  public VideoPlayersPool videoPlayersPool() {
    return provideVideoPlayersPoolProvider.get();
  }

  @Override
  public VideosCache videosCache() {
    return provideVideosCacheProvider.get();
  }

  /**
   * Getting the gateway may build the whole font chain on first use; the same instance is then
   * passed to every later job.
   */
  private FontFetchingJob injectFontFetchingJob(FontFetchingJob instance) {
    FontFetchingJob_MembersInjector.injectGateway(instance, provideFontGatewayProvider.get());
    return instance;
  }

  private CustomFontTextView injectCustomFontTextView(CustomFontTextView instance) {
    // Both widget injectors write the single shared fonts storage, so changes made through it are
    // seen by all injected views.
    CustomFontTextView_MembersInjector.injectFontsStorage(instance, provideFontsStorageProvider.get());
    return instance;
  }

  private CustomFontEditText injectCustomFontEditText(CustomFontEditText instance) {
    CustomFontEditText_MembersInjector.injectFontsStorage(instance, provideFontsStorageProvider.get());
    return instance;
  }

  /**
   * Collects module instances before build; each setter replaces any module set earlier, and unset
   * modules are handled in build.
   */
  public static final class Builder {
    private FontsModule fontsModule;

    private ContextModule contextModule;

    private CredentialsModule credentialsModule;

    private LogModule logModule;

    private UtilsModule utilsModule;

    private ConnectivityModule connectivityModule;

    private SocketModule socketModule;

    private DeeplinkStorageModule deeplinkStorageModule;

    private VideoPlayersModule videoPlayersModule;

    private Builder() {
    }

    /**
     * Exactly three modules are required: fonts, context and connectivity. The other six fall back
     * to their no-argument constructors when not set.
     */
    public RipkordComponent build() {
      // For example, a builder given only context and connectivity modules throws
      // IllegalStateException here naming the fonts module class, before any default is filled in.
      if (fontsModule == null) {
        throw new IllegalStateException(FontsModule.class.getCanonicalName() + " must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the builder's own fields, so calling build twice on one
      // builder reuses the same module instances.
      if (credentialsModule == null) {
        this.credentialsModule = new CredentialsModule();
      }
      if (logModule == null) {
        this.logModule = new LogModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      // Checked after the credentials, log and utils defaults, so a missing connectivity module
      // fails only after those fields have already been filled.
      if (connectivityModule == null) {
        throw new IllegalStateException(ConnectivityModule.class.getCanonicalName() + " must be set");
      }
      if (socketModule == null) {
        this.socketModule = new SocketModule();
      }
      if (deeplinkStorageModule == null) {
        this.deeplinkStorageModule = new DeeplinkStorageModule();
      }
      if (videoPlayersModule == null) {
        this.videoPlayersModule = new VideoPlayersModule();
      }
      // The new component reads the module fields only during its initialize step, so later setter
      // calls on this builder do not affect it.
      return new DaggerRipkordComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException at once, and returns the builder for chaining.
     */
    public Builder connectivityModule(ConnectivityModule connectivityModule) {
      this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
      return this;
    }

    public Builder logModule(LogModule logModule) {
      this.logModule = Preconditions.checkNotNull(logModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * Supplies the Context source behind device info, local storage and video players; build fails
     * without it.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder credentialsModule(CredentialsModule credentialsModule) {
      this.credentialsModule = Preconditions.checkNotNull(credentialsModule);
      return this;
    }

    public Builder socketModule(SocketModule socketModule) {
      this.socketModule = Preconditions.checkNotNull(socketModule);
      return this;
    }

    public Builder deeplinkStorageModule(DeeplinkStorageModule deeplinkStorageModule) {
      this.deeplinkStorageModule = Preconditions.checkNotNull(deeplinkStorageModule);
      return this;
    }

    /**
     * Supplies the fonts storage, OkHttp client, font API and gateway methods; build fails without
     * it.
     */
    public Builder fontsModule(FontsModule fontsModule) {
      this.fontsModule = Preconditions.checkNotNull(fontsModule);
      return this;
    }

    public Builder videoPlayersModule(VideoPlayersModule videoPlayersModule) {
      this.videoPlayersModule = Preconditions.checkNotNull(videoPlayersModule);
      return this;
    }
  }
}
