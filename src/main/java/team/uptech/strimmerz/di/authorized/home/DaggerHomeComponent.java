/*
 * Assembles the object graph for the home area of the app. The Builder takes a parent
 * AuthorizedComponent and module instances, initialize wires every binding into Provider fields,
 * and the inject methods then fill the fields of the home activity, its fragments and its views.
 * Bindings taken from the parent go through small adapter classes that call the parent on each
 * get() and reject null. Bindings made by this component's modules are wrapped in DoubleCheck, so
 * each is built once on first use and reused for the life of this component instance. Many
 * presenters share one deeplink executor delegate, so any state held in it is seen by every screen
 * injected from the same component.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import team.uptech.strimmerz.data.api.HomeAPI;
import team.uptech.strimmerz.data.api.StaticConfigAPI;
import team.uptech.strimmerz.di.authorized.AuthorizedComponent;
import team.uptech.strimmerz.di.authorized.about.ReferralModule;
import team.uptech.strimmerz.di.authorized.about.ReferralModule_ProvideSendReferralCodeUseCaseFactory;
import team.uptech.strimmerz.di.authorized.inbox.InboxModule;
import team.uptech.strimmerz.di.authorized.inbox.InboxModule_ProvideGetAllInboxMessagesFactory;
import team.uptech.strimmerz.di.authorized.inbox.InboxModule_ProvideGetInboxMessageDetailsUseCaseFactory;
import team.uptech.strimmerz.di.authorized.inbox.InboxModule_ProvideInboxPresenterFactory;
import team.uptech.strimmerz.di.authorized.referral.ReferInfoModule;
import team.uptech.strimmerz.di.authorized.referral.ReferInfoModule_ProvideEnterReferralCodePresenterFactory;
import team.uptech.strimmerz.di.authorized.static_config.StaticConfigModule;
import team.uptech.strimmerz.di.authorized.static_config.StaticConfigModule_ProvideStaticConfigGatewayFactory;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase;
import team.uptech.strimmerz.domain.home.GetBalanceInfoUseCase;
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase;
import team.uptech.strimmerz.domain.home.HomeGatewayInterface;
import team.uptech.strimmerz.domain.home.HomeViewType;
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase;
import team.uptech.strimmerz.domain.inbox.GetAllInboxMessagesUseCase;
import team.uptech.strimmerz.domain.inbox.GetInboxMessageDetailsUseCase;
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface;
import team.uptech.strimmerz.domain.navigation.NavigatorInterface;
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.user.GetShareTextUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.domain.user.SendReferralCodeUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications_MembersInjector;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface;
import team.uptech.strimmerz.presentation.screens.about.SettingsFragment;
import team.uptech.strimmerz.presentation.screens.about.SettingsFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.generic.GenericTemplateContainerFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.home.HomeActivity;
import team.uptech.strimmerz.presentation.screens.home.HomeActivity_MembersInjector;
import team.uptech.strimmerz.presentation.screens.home.HomePresenter;
import team.uptech.strimmerz.presentation.screens.home.generic.HomeGenericTemplateContainerFragment;
import team.uptech.strimmerz.presentation.screens.home.header.HeaderView;
import team.uptech.strimmerz.presentation.screens.home.header.HeaderView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.home.home.HomeViewFragment;
import team.uptech.strimmerz.presentation.screens.home.home.HomeViewFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.home.profile.ProfileViewFragment;
import team.uptech.strimmerz.presentation.screens.home.profile.ProfileViewFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.home.store.StoreViewFragment;
import team.uptech.strimmerz.presentation.screens.home.store.StoreViewFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.inbox.InboxPresenter;
import team.uptech.strimmerz.presentation.screens.inbox.InboxView;
import team.uptech.strimmerz.presentation.screens.inbox.InboxView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;
import team.uptech.strimmerz.presentation.screens.referral_code.EnterReferralCodeFragment;
import team.uptech.strimmerz.presentation.screens.referral_code.EnterReferralCodeFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.referral_code.EnterReferralCodePresenter;
import team.uptech.strimmerz.presentation.screens.schedule.ScheduleFragment;
import team.uptech.strimmerz.presentation.screens.schedule.ScheduleFragment_MembersInjector;
import team.uptech.strimmerz.utils.Logger;

/**
 * A single instance owns one set of cached bindings. Two components built from separate builders
 * hand out separate presenters, billing managers and deeplink delegates, even when they share the
 * same parent.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Kept for the inject helpers that read values straight from the parent (notification services,
   * video players pool, header presenter). Those values are fetched on each injection and not
   * cached here.
   */
  private AuthorizedComponent authorizedComponent;

  private GameHolderProvider createGameHolderProvider;

  private GetUserUseCaseProvider getUserUseCaseProvider;

  private NetworkDeeplinkExecutorProvider networkDeeplinkExecutorProvider;

  private ObserveSchedulerProvider observeSchedulerProvider;

  /**
   * Wraps the parent's deepkinkStorage() method; only the deeplink executor delegate factory
   * receives it.
   */
  private DeeplinkStorageProvider deepkinkStorageProvider;

  private VerifyPurchaseUseCaseProvider provideVerifyPurchaseUseCaseProvider;

  private LoggerProvider loggerProvider;

  /**
   * Once built, the same billing manager is used by the in-app purchases manager and returned by
   * billingManager().
   */
  private Provider<BillingManagerInterface> provideBillingManagerProvider;

  private GetUserBalanceUpdatesUseCaseProvider getUserBalanceUpdatesUseCaseProvider;

  private Provider<InAppPurchasesManager> provideInAppPurchasesManagerProvider;

  private LogoutUseCaseProvider logoutUseCaseProvider;

  private UnauthorizedCallbackProvider unauthorizedCallbackProvider;

  private Provider<NavigatorInterface> provideNavigatorProvider;

  private Provider<LogoutDeeplinkExecutor> provideLogoutDeeplinkExecutorProvider;

  private GetUserCredsUseCaseProvider getUserCredsUseCaseProvider;

  private Provider<SettingsDeeplinkExecutor> provideSettingsDeeplinkExecutorProvider;

  /**
   * One cached delegate, shared by the join game feature, the custom modal feature, the refresh
   * events, all five template container presenters and the inbox presenter.
   */
  private Provider<DeeplinkExecutorDelegate> provideDeeplinkExecutorDelegateProvider;

  private DeclineJoinGameUseCaseProvider declineJoinGameUseCaseProvider;

  /**
   * Supplies a four-argument callback from the parent (game flow, user, media, interaction bar
   * contents) to the join game feature.
   */
  private JoinGameCallbackProvider joinGameCallbackProvider;

  private NoGameCallbackProvider noGameCallbackProvider;

  private Provider<JoinGameFeatureInterface> provideJoinGamePresenterProvider;

  private StaticConfigApiProvider staticConfigAPIProvider;

  private Provider<StaticConfigGatewayInterface> provideStaticConfigGatewayProvider;

  private Provider<GetShareTextUseCase> provideShareTextUseCaseProvider;

  private LobbyApiProvider lobbyAPIProvider;

  private Provider<HomeGatewayInterface> provideLobbyGatewayProvider;

  /**
   * One parent gateway adapter used both by the balance use case and by the send referral code use
   * case.
   */
  private UserGatewayProvider userGatewayInterfaceProvider;

  private Provider<GetBalanceInfoUseCase> provideGetBalanceUseCaseProvider;

  private CustomModalUseCaseProvider provideCustomModalUseCaseProvider;

  private Provider<CustomModalFeatureInterface> provideCustomModalFeatureProvider;

  private Provider<HomePresenter> provideHomePresenterProvider;

  private Provider<GetLobbyDataUseCase> provideGetLobbyInfoUseCaseProvider;

  /**
   * A single cached Observable of view-type refresh events, derived from the deeplink delegate and
   * handed to all five template container presenters.
   */
  private Provider<Observable<HomeViewType>> provideRefreshViewTypeEventsProvider;

  /**
   * Read by both HomeGenericTemplateContainerFragment and ScheduleFragment, so the two receive the
   * same presenter object.
   */
  private Provider<TemplateContainerPresenter> provideGenericTemplateContainerPresenterProvider;

  /**
   * The home, profile and store presenters take the same five inputs as the generic one but come
   * from separate factory methods, so each fragment type gets its own cached presenter.
   */
  private Provider<TemplateContainerPresenter> provideHomeTemplateTypePresenterProvider;

  private Provider<TemplateContainerPresenter> provideProfileTemplateTypePresenterProvider;

  private Provider<TemplateContainerPresenter> provideStoreTemplateTypePresenterProvider;

  private InboxGatewayProvider provideInboxGatewayProvider;

  private Provider<GetAllInboxMessagesUseCase> provideGetAllInboxMessagesProvider;

  private Provider<GetInboxMessageDetailsUseCase> provideGetInboxMessageDetailsUseCaseProvider;

  private CheckInboxUnreadUseCaseProvider checkInboxUnreadUseCaseProvider;

  private Provider<InboxPresenter> provideInboxPresenterProvider;

  private Provider<SendReferralCodeUseCase> provideSendReferralCodeUseCaseProvider;

  private Provider<EnterReferralCodePresenter> provideEnterReferralCodePresenterProvider;

  private Provider<TemplateContainerPresenter> provideSettingsTemplateTypePresenterProvider;

  /**
   * Private, so construction goes through Builder.build, which has already filled defaults and
   * checked the two required values before initialize reads them.
   */
  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; homeModule and authorizedComponent must be set on it before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider in dependency order. A factory captures the provider fields passed to it
   * at the moment create runs, so each field must be assigned before any later line passes it on,
   * or the factory would hold null. DoubleCheck defers each factory call until the first get() and
   * then returns the cached result, so no dependency object is built here.
   */
  private void initialize(final Builder builder) {
    // Stored for the inject helpers; every adapter below receives the same parent reference.
    this.authorizedComponent = builder.authorizedComponent;
    // Adapters for parent bindings only store the parent reference and do no work until get() is
    // called.
    this.createGameHolderProvider = new GameHolderProvider(builder.authorizedComponent);
    this.getUserUseCaseProvider = new GetUserUseCaseProvider(builder.authorizedComponent);
    this.networkDeeplinkExecutorProvider =
        new NetworkDeeplinkExecutorProvider(builder.authorizedComponent);
    this.observeSchedulerProvider = new ObserveSchedulerProvider(builder.authorizedComponent);
    this.deepkinkStorageProvider = new DeeplinkStorageProvider(builder.authorizedComponent);
    this.provideVerifyPurchaseUseCaseProvider =
        new VerifyPurchaseUseCaseProvider(builder.authorizedComponent);
    this.loggerProvider = new LoggerProvider(builder.authorizedComponent);
    // The billing manager depends only on the logger, so it can be wired first among the
    // purchase-related bindings.
    this.provideBillingManagerProvider =
        DoubleCheck.provider(
            HomeModule_ProvideBillingManagerFactory.create(builder.homeModule, loggerProvider));
    this.getUserBalanceUpdatesUseCaseProvider =
        new GetUserBalanceUpdatesUseCaseProvider(builder.authorizedComponent);
    // Takes the already cached billing manager provider, so the purchases manager and
    // billingManager() share one billing manager.
    this.provideInAppPurchasesManagerProvider =
        DoubleCheck.provider(
            HomeModule_ProvideInAppPurchasesManagerFactory.create(
                builder.homeModule,
                provideVerifyPurchaseUseCaseProvider,
                provideBillingManagerProvider,
                getUserBalanceUpdatesUseCaseProvider,
                observeSchedulerProvider));
    this.logoutUseCaseProvider = new LogoutUseCaseProvider(builder.authorizedComponent);
    this.unauthorizedCallbackProvider =
        new UnauthorizedCallbackProvider(builder.authorizedComponent);
    // Must come before the logout and settings deeplink executors, which both take it; one cached
    // navigator serves both.
    this.provideNavigatorProvider =
        DoubleCheck.provider(HomeModule_ProvideNavigatorFactory.create(builder.homeModule));
    this.provideLogoutDeeplinkExecutorProvider =
        DoubleCheck.provider(
            HomeModule_ProvideLogoutDeeplinkExecutorFactory.create(
                builder.homeModule,
                logoutUseCaseProvider,
                unauthorizedCallbackProvider,
                provideNavigatorProvider));
    // Only the settings deeplink executor takes the user credentials use case.
    this.getUserCredsUseCaseProvider = new GetUserCredsUseCaseProvider(builder.authorizedComponent);
    this.provideSettingsDeeplinkExecutorProvider =
        DoubleCheck.provider(
            HomeModule_ProvideSettingsDeeplinkExecutorFactory.create(
                builder.homeModule,
                getUserUseCaseProvider,
                getUserCredsUseCaseProvider,
                provideNavigatorProvider,
                observeSchedulerProvider));
    // Gathers the network executor, deeplink storage, purchases manager and the logout and
    // settings executors, so it must come after all of them. Most presenters wired below depend on
    // this one delegate.
    this.provideDeeplinkExecutorDelegateProvider =
        DoubleCheck.provider(
            HomeModule_ProvideDeeplinkExecutorDelegateFactory.create(
                builder.homeModule,
                networkDeeplinkExecutorProvider,
                observeSchedulerProvider,
                deepkinkStorageProvider,
                provideInAppPurchasesManagerProvider,
                provideLogoutDeeplinkExecutorProvider,
                provideSettingsDeeplinkExecutorProvider));
    this.declineJoinGameUseCaseProvider =
        new DeclineJoinGameUseCaseProvider(builder.authorizedComponent);
    this.joinGameCallbackProvider = new JoinGameCallbackProvider(builder.authorizedComponent);
    this.noGameCallbackProvider = new NoGameCallbackProvider(builder.authorizedComponent);
    // On first use, a get() here builds the deeplink delegate, which in turn builds the purchases
    // manager and billing manager if they are not built yet. The game holder, user use case,
    // decline use case and both callbacks come from the parent through the adapters.
    this.provideJoinGamePresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvideJoinGamePresenterFactory.create(
                builder.homeModule,
                createGameHolderProvider,
                getUserUseCaseProvider,
                provideDeeplinkExecutorDelegateProvider,
                declineJoinGameUseCaseProvider,
                observeSchedulerProvider,
                joinGameCallbackProvider,
                noGameCallbackProvider));
    this.staticConfigAPIProvider = new StaticConfigApiProvider(builder.authorizedComponent);
    // Built by StaticConfigModule, which build() supplies by default when none is set.
    this.provideStaticConfigGatewayProvider =
        DoubleCheck.provider(
            StaticConfigModule_ProvideStaticConfigGatewayFactory.create(
                builder.staticConfigModule, staticConfigAPIProvider));
    // Share text depends on the static config gateway, which is why it is placed after it.
    this.provideShareTextUseCaseProvider =
        DoubleCheck.provider(
            HomeModule_ProvideShareTextUseCaseFactory.create(
                builder.homeModule, provideStaticConfigGatewayProvider, getUserUseCaseProvider));
    this.lobbyAPIProvider = new LobbyApiProvider(builder.authorizedComponent);
    // One cached home gateway over the parent's lobbyAPI(), reused by both the balance use case
    // and the lobby info use case.
    this.provideLobbyGatewayProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideLobbyGatewayFactory.create(
                builder.homeViewsModule, lobbyAPIProvider));
    this.userGatewayInterfaceProvider = new UserGatewayProvider(builder.authorizedComponent);
    this.provideGetBalanceUseCaseProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideGetBalanceUseCaseFactory.create(
                builder.homeViewsModule, provideLobbyGatewayProvider, userGatewayInterfaceProvider));
    this.provideCustomModalUseCaseProvider =
        new CustomModalUseCaseProvider(builder.authorizedComponent);
    this.provideCustomModalFeatureProvider =
        DoubleCheck.provider(
            HomeModule_ProvideCustomModalFeatureFactory.create(
                builder.homeModule,
                provideCustomModalUseCaseProvider,
                observeSchedulerProvider,
                provideDeeplinkExecutorDelegateProvider));
    // The home presenter combines the join game feature, share text, balance and custom modal
    // bindings wired above, so it must stay after all of them.
    this.provideHomePresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomePresenterFactory.create(
                builder.homeModule,
                provideJoinGamePresenterProvider,
                observeSchedulerProvider,
                provideShareTextUseCaseProvider,
                provideGetBalanceUseCaseProvider,
                provideCustomModalFeatureProvider));
    // The lobby info use case shares the cached home gateway with the balance use case.
    this.provideGetLobbyInfoUseCaseProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideGetLobbyInfoUseCaseFactory.create(
                builder.homeViewsModule, provideLobbyGatewayProvider));
    // Derived from the deeplink delegate. Because it is cached, every template presenter receives
    // the same Observable object.
    this.provideRefreshViewTypeEventsProvider =
        DoubleCheck.provider(
            HomeModule_ProvideRefreshViewTypeEventsFactory.create(
                builder.homeModule, provideDeeplinkExecutorDelegateProvider));
    // The five template presenters (generic, home, profile, store, settings) take identical inputs
    // in the same order; only the factory method and the cached instance differ.
    this.provideGenericTemplateContainerPresenterProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideGenericTemplateContainerPresenterFactory.create(
                builder.homeViewsModule,
                provideGetLobbyInfoUseCaseProvider,
                observeSchedulerProvider,
                provideRefreshViewTypeEventsProvider,
                provideDeeplinkExecutorDelegateProvider,
                createGameHolderProvider));
    this.provideHomeTemplateTypePresenterProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideHomeTemplateTypePresenterFactory.create(
                builder.homeViewsModule,
                provideGetLobbyInfoUseCaseProvider,
                observeSchedulerProvider,
                provideRefreshViewTypeEventsProvider,
                provideDeeplinkExecutorDelegateProvider,
                createGameHolderProvider));
    this.provideProfileTemplateTypePresenterProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideProfileTemplateTypePresenterFactory.create(
                builder.homeViewsModule,
                provideGetLobbyInfoUseCaseProvider,
                observeSchedulerProvider,
                provideRefreshViewTypeEventsProvider,
                provideDeeplinkExecutorDelegateProvider,
                createGameHolderProvider));
    this.provideStoreTemplateTypePresenterProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideStoreTemplateTypePresenterFactory.create(
                builder.homeViewsModule,
                provideGetLobbyInfoUseCaseProvider,
                observeSchedulerProvider,
                provideRefreshViewTypeEventsProvider,
                provideDeeplinkExecutorDelegateProvider,
                createGameHolderProvider));
    // The inbox gateway is read from the parent on each get(). Each of the two inbox use cases
    // below receives whatever the parent returns when that use case is created.
    this.provideInboxGatewayProvider = new InboxGatewayProvider(builder.authorizedComponent);
    this.provideGetAllInboxMessagesProvider =
        DoubleCheck.provider(
            InboxModule_ProvideGetAllInboxMessagesFactory.create(
                builder.inboxModule, provideInboxGatewayProvider));
    this.provideGetInboxMessageDetailsUseCaseProvider =
        DoubleCheck.provider(
            InboxModule_ProvideGetInboxMessageDetailsUseCaseFactory.create(
                builder.inboxModule, provideInboxGatewayProvider));
    this.checkInboxUnreadUseCaseProvider = new CheckInboxUnreadUseCaseProvider(builder.authorizedComponent);
    // The inbox presenter combines both inbox use cases with the unread check and the shared
    // deeplink delegate.
    this.provideInboxPresenterProvider =
        DoubleCheck.provider(
            InboxModule_ProvideInboxPresenterFactory.create(
                builder.inboxModule,
                provideGetAllInboxMessagesProvider,
                provideGetInboxMessageDetailsUseCaseProvider,
                observeSchedulerProvider,
                checkInboxUnreadUseCaseProvider,
                provideDeeplinkExecutorDelegateProvider));
    // Uses the same user gateway adapter as the balance use case.
    this.provideSendReferralCodeUseCaseProvider =
        DoubleCheck.provider(
            ReferralModule_ProvideSendReferralCodeUseCaseFactory.create(
                builder.referralModule, userGatewayInterfaceProvider));
    // The referral code presenter takes only the send use case and the scheduler.
    this.provideEnterReferralCodePresenterProvider =
        DoubleCheck.provider(
            ReferInfoModule_ProvideEnterReferralCodePresenterFactory.create(
                builder.referInfoModule,
                provideSendReferralCodeUseCaseProvider,
                observeSchedulerProvider));
    // All of its inputs are assigned above, so this assignment can sit anywhere after the lobby
    // info and refresh events providers.
    this.provideSettingsTemplateTypePresenterProvider =
        DoubleCheck.provider(
            HomeViewsModule_ProvideSettingsTemplateTypePresenterFactory.create(
                builder.homeViewsModule,
                provideGetLobbyInfoUseCaseProvider,
                observeSchedulerProvider,
                provideRefreshViewTypeEventsProvider,
                provideDeeplinkExecutorDelegateProvider,
                createGameHolderProvider));
  }

  /**
   * Each public inject method forwards to a private helper that sets the fields and returns the
   * same instance.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(HomeGenericTemplateContainerFragment fragment) {
    injectHomeGenericTemplateContainerFragment(fragment);
  }

  @Override
  public void inject(HomeViewFragment homeViewFragment) {
    injectHomeViewFragment(homeViewFragment);
  }

  @Override
  public void inject(ProfileViewFragment profileViewFragment) {
    injectProfileViewFragment(profileViewFragment);
  }

  @Override
  public void inject(ScheduleFragment scheduleViewFragment) {
    injectScheduleFragment(scheduleViewFragment);
  }

  @Override
  public void inject(StoreViewFragment storeViewFragment) {
    injectStoreViewFragment(storeViewFragment);
  }

  @Override
  public void inject(InboxView inboxView) {
    injectInboxView(inboxView);
  }

  /**
   * HeaderView is filled from the parent's headerPresenter(), not from any provider in this
   * component.
   */
  @Override
  public void inject(HeaderView headerView) {
    injectHeaderView(headerView);
  }

  @Override
  public void inject(EnterReferralCodeFragment enterReferralCodeFragment) {
    injectEnterReferralCodeFragment(enterReferralCodeFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  /**
   * Exposes the cached billing manager; if nothing has built it yet, this first call builds it,
   * including its logger lookup.
   */
  @Override
  public BillingManagerInterface billingManager() {
    return provideBillingManagerProvider.get();
  }

  /**
   * Returns the same cached join game feature that the home presenter holds, building the whole
   * join-game chain on the first call.
   */
  @Override
  public JoinGameFeatureInterface joinGameFeature() {
    return provideJoinGamePresenterProvider.get();
  }

  /**
   * Fills base-class fields first, then HomeActivity's own. A null from any parent method raises
   * NullPointerException with the message shown, leaving the fields set before it in place.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivityWithNotifications_MembersInjector.injectConnectivityNotificationsService(
        instance,
        Preconditions.checkNotNull(
            authorizedComponent.connectivityNotificationsService(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityWithNotifications_MembersInjector.injectInAppNotificationsService(
        instance,
        Preconditions.checkNotNull(
            authorizedComponent.inAppNotificationsService(),
            "Cannot return null from a non-@Nullable component method"));
    // The first HomeActivity injection builds the home presenter and everything it depends on;
    // later injections from this component get the same presenter.
    HomeActivity_MembersInjector.injectPresenter(instance, provideHomePresenterProvider.get());
    // The video players pool is read from the parent on every injection and is not cached by this
    // component.
    HomeActivity_MembersInjector.injectVideoPlayersPool(
        instance,
        Preconditions.checkNotNull(
            authorizedComponent.videoPlayersPool(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares its presenter with ScheduleFragment, because both read
   * provideGenericTemplateContainerPresenterProvider.
   */
  private HomeGenericTemplateContainerFragment injectHomeGenericTemplateContainerFragment(
      HomeGenericTemplateContainerFragment instance) {
    GenericTemplateContainerFragment_MembersInjector.injectPresenterImpl(
        instance, provideGenericTemplateContainerPresenterProvider.get());
    return instance;
  }

  private HomeViewFragment injectHomeViewFragment(HomeViewFragment instance) {
    HomeViewFragment_MembersInjector.injectPresenterImpl(
        instance, provideHomeTemplateTypePresenterProvider.get());
    return instance;
  }

  private ProfileViewFragment injectProfileViewFragment(ProfileViewFragment instance) {
    ProfileViewFragment_MembersInjector.injectPresenterImpl(
        instance, provideProfileTemplateTypePresenterProvider.get());
    return instance;
  }

  /**
   * For example, injecting a HomeGenericTemplateContainerFragment and then a ScheduleFragment
   * yields one presenter object in both, since the DoubleCheck wrapper built it on the first call.
   */
  private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
    ScheduleFragment_MembersInjector.injectPresenterImpl(
        instance, provideGenericTemplateContainerPresenterProvider.get());
    return instance;
  }

  /**
   * The store fragment gets its own cached presenter, separate from the home, profile and settings
   * ones.
   */
  private StoreViewFragment injectStoreViewFragment(StoreViewFragment instance) {
    StoreViewFragment_MembersInjector.injectPresenterImpl(
        instance, provideStoreTemplateTypePresenterProvider.get());
    return instance;
  }

  /**
   * The first inbox injection creates the inbox presenter together with both inbox use cases.
   */
  private InboxView injectInboxView(InboxView instance) {
    InboxView_MembersInjector.injectPresenter(instance, provideInboxPresenterProvider.get());
    return instance;
  }

  /**
   * The header presenter comes from the parent on each injection; whether two header views share
   * one object depends on the parent.
   */
  private HeaderView injectHeaderView(HeaderView instance) {
    HeaderView_MembersInjector.injectHeaderPresenter(
        instance,
        Preconditions.checkNotNull(
            authorizedComponent.headerPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built from the send referral use case and the scheduler and is cached like
   * the others.
   */
  private EnterReferralCodeFragment injectEnterReferralCodeFragment(
      EnterReferralCodeFragment instance) {
    EnterReferralCodeFragment_MembersInjector.injectPresenter(
        instance, provideEnterReferralCodePresenterProvider.get());
    return instance;
  }

  /**
   * The settings fragment receives the settings template presenter, not the generic one.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPresenterImpl(
        instance, provideSettingsTemplateTypePresenterProvider.get());
    return instance;
  }

  /**
   * Collects module instances and the parent before build(). Every setter rejects null with
   * NullPointerException, so a value can stay unset only if its setter is never called.
   */
  public static final class Builder {
    private HomeModule homeModule;

    private HomeViewsModule homeViewsModule;

    private ReferralModule referralModule;

    private StaticConfigModule staticConfigModule;

    private ReferInfoModule referInfoModule;

    private InboxModule inboxModule;

    private AuthorizedComponent authorizedComponent;

    private Builder() {}

    /**
     * Validates and fills defaults in one pass, then hands itself to the component constructor,
     * which copies what it needs in initialize.
     */
    public HomeComponent build() {
      // homeModule has no default and is checked first. If both homeModule and authorizedComponent
      // are missing, the exception names HomeModule.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      // Each of the four modules with defaults gets a fresh instance when unset. Calling build()
      // twice on the same builder therefore reuses the instances filled in on the first call.
      if (staticConfigModule == null) {
        this.staticConfigModule = new StaticConfigModule();
      }
      if (homeViewsModule == null) {
        this.homeViewsModule = new HomeViewsModule();
      }
      if (inboxModule == null) {
        this.inboxModule = new InboxModule();
      }
      if (referralModule == null) {
        this.referralModule = new ReferralModule();
      }
      if (referInfoModule == null) {
        this.referInfoModule = new ReferInfoModule();
      }
      // The parent is required, because every adapter class and the direct lookups in the inject
      // helpers read from it.
      if (authorizedComponent == null) {
        throw new IllegalStateException(
            AuthorizedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * Required; build() throws IllegalStateException if this was never called.
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    /**
     * Optional; build() creates a default HomeViewsModule when it is unset.
     */
    public Builder homeViewsModule(HomeViewsModule homeViewsModule) {
      this.homeViewsModule = Preconditions.checkNotNull(homeViewsModule);
      return this;
    }

    public Builder referralModule(ReferralModule referralModule) {
      this.referralModule = Preconditions.checkNotNull(referralModule);
      return this;
    }

    public Builder staticConfigModule(StaticConfigModule staticConfigModule) {
      this.staticConfigModule = Preconditions.checkNotNull(staticConfigModule);
      return this;
    }

    public Builder referInfoModule(ReferInfoModule referInfoModule) {
      this.referInfoModule = Preconditions.checkNotNull(referInfoModule);
      return this;
    }

    public Builder inboxModule(InboxModule inboxModule) {
      this.inboxModule = Preconditions.checkNotNull(inboxModule);
      return this;
    }

    /**
     * Required; the value stored here reaches every adapter class through initialize.
     */
    public Builder authorizedComponent(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = Preconditions.checkNotNull(authorizedComponent);
      return this;
    }
  }

  /**
   * Each adapter class below follows the same pattern: it keeps the parent, forwards get() to one
   * parent method and turns a null result into NullPointerException. None of them caches, so each
   * get() asks the parent again.
   */
  private static class GameHolderProvider implements Provider<GameHolder> {
    private final AuthorizedComponent authorizedComponent;

    GameHolderProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    /**
     * Handed to the join game feature factory and to all five template presenter factories.
     */
    @Override
    public GameHolder get() {
      return Preconditions.checkNotNull(
          authorizedComponent.createGameHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetUserUseCaseProvider implements Provider<GetUserUseCase> {
    private final AuthorizedComponent authorizedComponent;

    GetUserUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public GetUserUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.getUserUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkDeeplinkExecutorProvider
      implements Provider<NetworkDeeplinkExecutorInterface> {
    private final AuthorizedComponent authorizedComponent;

    NetworkDeeplinkExecutorProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public NetworkDeeplinkExecutorInterface get() {
      return Preconditions.checkNotNull(
          authorizedComponent.networkDeeplinkExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to more factories than any other parent binding; every get() reads it from the parent
   * again.
   */
  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final AuthorizedComponent authorizedComponent;

    ObserveSchedulerProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          authorizedComponent.observeScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the parent's deepkinkStorage(); only the deeplink delegate factory receives this
   * provider.
   */
  private static class DeeplinkStorageProvider implements Provider<DeeplinkStorageInterface> {
    private final AuthorizedComponent authorizedComponent;

    DeeplinkStorageProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public DeeplinkStorageInterface get() {
      return Preconditions.checkNotNull(
          authorizedComponent.deepkinkStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VerifyPurchaseUseCaseProvider implements Provider<VerifyPurchaseUseCase> {
    private final AuthorizedComponent authorizedComponent;

    VerifyPurchaseUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public VerifyPurchaseUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.provideVerifyPurchaseUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the billing manager factory takes the logger.
   */
  private static class LoggerProvider implements Provider<Logger> {
    private final AuthorizedComponent authorizedComponent;

    LoggerProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(
          authorizedComponent.logger(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetUserBalanceUpdatesUseCaseProvider
      implements Provider<GetUserBalanceUpdatesUseCase> {
    private final AuthorizedComponent authorizedComponent;

    GetUserBalanceUpdatesUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public GetUserBalanceUpdatesUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.getUserBalanceUpdatesUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LogoutUseCaseProvider implements Provider<LogoutUseCase> {
    private final AuthorizedComponent authorizedComponent;

    LogoutUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public LogoutUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.logoutUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies a no-argument callback from the parent; only the logout deeplink executor receives
   * it.
   */
  private static class UnauthorizedCallbackProvider implements Provider<Function0<Unit>> {
    private final AuthorizedComponent authorizedComponent;

    UnauthorizedCallbackProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Function0<Unit> get() {
      return Preconditions.checkNotNull(
          authorizedComponent.unauthorizedCallback(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetUserCredsUseCaseProvider implements Provider<GetUserCredentialsUseCase> {
    private final AuthorizedComponent authorizedComponent;

    GetUserCredsUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public GetUserCredentialsUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.getUserCredsUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeclineJoinGameUseCaseProvider
      implements Provider<DeclineJoinGameUseCase> {
    private final AuthorizedComponent authorizedComponent;

    DeclineJoinGameUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public DeclineJoinGameUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.declineJoinGameUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The parent-supplied callback takes the game flow, user, media and interaction bar contents and
   * returns Unit; only the join game feature receives it.
   */
  private static class JoinGameCallbackProvider
      implements Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> {
    private final AuthorizedComponent authorizedComponent;

    JoinGameCallbackProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Function4<GameFlow, User, Media, InteractionBarContents, Unit> get() {
      return Preconditions.checkNotNull(
          authorizedComponent.joinGameCallback(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same type as the unauthorized callback but a separate adapter over noGameCallback(), so the
   * two Function0<Unit> bindings stay distinct.
   */
  private static class NoGameCallbackProvider implements Provider<Function0<Unit>> {
    private final AuthorizedComponent authorizedComponent;

    NoGameCallbackProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Function0<Unit> get() {
      return Preconditions.checkNotNull(
          authorizedComponent.noGameCallback(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StaticConfigApiProvider implements Provider<StaticConfigAPI> {
    private final AuthorizedComponent authorizedComponent;

    StaticConfigApiProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public StaticConfigAPI get() {
      return Preconditions.checkNotNull(
          authorizedComponent.staticConfigAPI(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the parent's lobbyAPI(), which supplies the HomeAPI used by the home gateway
   * factory.
   */
  private static class LobbyApiProvider implements Provider<HomeAPI> {
    private final AuthorizedComponent authorizedComponent;

    LobbyApiProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public HomeAPI get() {
      return Preconditions.checkNotNull(
          authorizedComponent.lobbyAPI(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One adapter serves two consumers: the balance use case and the send referral code use case.
   */
  private static class UserGatewayProvider implements Provider<UserGatewayInterface> {
    private final AuthorizedComponent authorizedComponent;

    UserGatewayProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public UserGatewayInterface get() {
      return Preconditions.checkNotNull(
          authorizedComponent.userGatewayInterface(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CustomModalUseCaseProvider implements Provider<CustomModalUseCase> {
    private final AuthorizedComponent authorizedComponent;

    CustomModalUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public CustomModalUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.provideCustomModalUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both inbox use case factories receive this adapter.
   */
  private static class InboxGatewayProvider implements Provider<InboxGatewayInterface> {
    private final AuthorizedComponent authorizedComponent;

    InboxGatewayProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public InboxGatewayInterface get() {
      return Preconditions.checkNotNull(
          authorizedComponent.provideInboxGateway(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Goes straight to the inbox presenter, unlike the other two inbox use cases, which this
   * component builds itself.
   */
  private static class CheckInboxUnreadUseCaseProvider implements Provider<CheckInboxUnreadUseCase> {
    private final AuthorizedComponent authorizedComponent;

    CheckInboxUnreadUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public CheckInboxUnreadUseCase get() {
      return Preconditions.checkNotNull(
          authorizedComponent.checkInboxUnreadUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
