/*
 * Builds and holds the object graph for the signed-in part of the app: HTTP clients, API
 * interfaces, gateways, use cases and presenters, handed out through accessor methods and through
 * inject methods that fill fields on activities, fragments and views. A nested Builder collects
 * module instances and the parent RipkordComponent. build() requires the net, game, user and
 * logout modules plus the parent, and creates default instances of the other modules. The
 * constructor runs initialize once; it wraps every Provider field except the parent-backed
 * wrappers in DoubleCheck, so each of those bindings is created lazily on first use and then
 * shared for the life of this component. Bindings that come from the parent go through small
 * Provider wrappers that ask the parent again on every get, and the chat presenter is built fresh
 * on each injection.
 */
package team.uptech.strimmerz.di.authorized;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import team.uptech.strimmerz.data.DeviceInfoProviderInterface;
import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.data.SupportedCurrenciesStorage;
import team.uptech.strimmerz.data.api.AvatarAPI;
import team.uptech.strimmerz.data.api.CashoutAPI;
import team.uptech.strimmerz.data.api.CustomCallsAPI;
import team.uptech.strimmerz.data.api.FramesAPI;
import team.uptech.strimmerz.data.api.GameImagesAPI;
import team.uptech.strimmerz.data.api.GamesAPI;
import team.uptech.strimmerz.data.api.HomeAPI;
import team.uptech.strimmerz.data.api.InboxAPI;
import team.uptech.strimmerz.data.api.LogoutAPI;
import team.uptech.strimmerz.data.api.StaticConfigAPI;
import team.uptech.strimmerz.data.api.StoreAPI;
import team.uptech.strimmerz.data.api.UserAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule;
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule_ProvideAvatarGatewayFactory;
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule_ProvideEquipAvatarUseCaseFactory;
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule_ProvideEquipFrameUseCaseFactory;
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule_ProvideFrameDetailsGatewayFactory;
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule_ProvidePurchaseAvatarUseCaseFactory;
import team.uptech.strimmerz.di.authorized.avatar.AvatarModule_ProvidePurchaseFrameUseCaseFactory;
import team.uptech.strimmerz.di.authorized.cashout.CashoutModule;
import team.uptech.strimmerz.di.authorized.cashout.CashoutModule_ProvideCashoutAPIFactory;
import team.uptech.strimmerz.di.authorized.cashout.CashoutModule_ProvideCashoutGatewayFactory;
import team.uptech.strimmerz.di.authorized.cashout.CashoutModule_ProvideCashoutPresenterFactory;
import team.uptech.strimmerz.di.authorized.cashout.CashoutModule_ProvideCashoutUseCaseFactory;
import team.uptech.strimmerz.di.authorized.custom_calls.CustomCallsModule;
import team.uptech.strimmerz.di.authorized.custom_calls.CustomCallsModule_ProvideCustomCallUseCaseFactory;
import team.uptech.strimmerz.di.authorized.custom_calls.CustomCallsModule_ProvideCustomCallsAPIFactory;
import team.uptech.strimmerz.di.authorized.custom_calls.CustomCallsModule_ProvideCustomCallsGatewayFactory;
import team.uptech.strimmerz.di.authorized.custom_modal.CustomModalModule;
import team.uptech.strimmerz.di.authorized.custom_modal.CustomModalModule_ProvideCustomModalGatewayFactory;
import team.uptech.strimmerz.di.authorized.custom_modal.CustomModalModule_ProvideCustomModalUseCaseFactory;
import team.uptech.strimmerz.di.authorized.game_flow.ChatModule;
import team.uptech.strimmerz.di.authorized.game_flow.ChatModule_ProvideChatGatewayFactory;
import team.uptech.strimmerz.di.authorized.game_flow.ChatModule_ProvideChatMessagesSourceFactory;
import team.uptech.strimmerz.di.authorized.game_flow.ChatModule_ProvideChatPresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.ChatModule_ProvideSendChatMessageUseCaseFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GameModule;
import team.uptech.strimmerz.di.authorized.game_flow.GameModule_ProvideDynamicModuleStorageFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GameModule_ProvideGameGatewayFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GameModule_ProvideGameHolderFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GameModule_ProvideJoinGameCallbackFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GameModule_ProvideNoGameCallbackFactory;
import team.uptech.strimmerz.di.authorized.header.HeaderModule;
import team.uptech.strimmerz.di.authorized.header.HeaderModule_ProvideCheckInboxUnreadUseCaseFactory;
import team.uptech.strimmerz.di.authorized.header.HeaderModule_ProvideHomeHeaderPresenterFactory;
import team.uptech.strimmerz.di.authorized.header.HeaderModule_ProvideInboxUnreadCountEventsFactory;
import team.uptech.strimmerz.di.authorized.in_app_notification.InAppNotificationsModule;
import team.uptech.strimmerz.di.authorized.in_app_notification.InAppNotificationsModule_ProvideInAppNotificationGatewayFactory;
import team.uptech.strimmerz.di.authorized.in_app_notification.InAppNotificationsModule_ProvideInAppNotificationsServiceFactory;
import team.uptech.strimmerz.di.authorized.in_app_notification.InAppNotificationsModule_ProvideUseLifelineUseCaseFactory;
import team.uptech.strimmerz.di.authorized.join_game.JoinGameModule;
import team.uptech.strimmerz.di.authorized.join_game.JoinGameModule_ProvideDeclineJoinGameUseCaseFactory;
import team.uptech.strimmerz.di.authorized.join_game.JoinGameModule_ProvideJoinGameUseCaseFactory;
import team.uptech.strimmerz.di.authorized.logout.LogoutModule;
import team.uptech.strimmerz.di.authorized.logout.LogoutModule_ProvideLogoutAPIFactory;
import team.uptech.strimmerz.di.authorized.logout.LogoutModule_ProvideLogoutCallbackFactory;
import team.uptech.strimmerz.di.authorized.logout.LogoutModule_ProvideLogoutGatewayFactory;
import team.uptech.strimmerz.di.authorized.logout.LogoutModule_ProvideLogoutUseCaseFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideAvatarAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideFramesAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideGameImagesAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideGamesAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideInboxAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideLobbyAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideOkHttpClientWithTokenFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideOkHttpClientWithoutTokenFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideRetrofitFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideStaticConfigAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideStoreAPIFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideTokenFactory;
import team.uptech.strimmerz.di.authorized.net.AuthorizedNetModule_ProvideUserAPIFactory;
import team.uptech.strimmerz.di.authorized.toast.ToastModule;
import team.uptech.strimmerz.di.authorized.toast.ToastModule_ProvideToastContainerPresenterFactory;
import team.uptech.strimmerz.di.authorized.toast.ToastModule_ProvideToastEventsUseCaseFactory;
import team.uptech.strimmerz.di.authorized.toast.ToastModule_ProvideToastGatewayFactory;
import team.uptech.strimmerz.di.authorized.user.UserModule;
import team.uptech.strimmerz.di.authorized.user.UserModule_ProvideGetUserAvatarUpdatesUseCaseFactory;
import team.uptech.strimmerz.di.authorized.user.UserModule_ProvideGetUserBalanceUpdatesUseCaseFactory;
import team.uptech.strimmerz.di.authorized.user.UserModule_ProvideGetUserFrameUpdatesUseCaseFactory;
import team.uptech.strimmerz.di.authorized.user.UserModule_ProvideGetUserUseCaseFactory;
import team.uptech.strimmerz.di.authorized.user.UserModule_ProvideInboxGatewayFactory;
import team.uptech.strimmerz.di.authorized.user.UserModule_ProvideUserFactory;
import team.uptech.strimmerz.di.authorized.user.UserModule_ProvideUserGatewayFactory;
import team.uptech.strimmerz.di.authorized.user.UserNameModule;
import team.uptech.strimmerz.di.authorized.user.UserNameModule_ProvideSaveUserNameUseCaseFactory;
import team.uptech.strimmerz.di.authorized.user.UserNameModule_ProvideUserNamePresenterFactory;
import team.uptech.strimmerz.di.authorized.wallet.WalletModule;
import team.uptech.strimmerz.di.authorized.wallet.WalletModule_ProvideSupportedCurrenciesStorageFactory;
import team.uptech.strimmerz.di.authorized.wallet.WalletModule_ProvideSupportedCurrenciesUseCaseFactory;
import team.uptech.strimmerz.di.authorized.wallet.WalletModule_ProvideWalletPresenterFactory;
import team.uptech.strimmerz.di.deeplink.NetworkDeeplinkModule;
import team.uptech.strimmerz.di.deeplink.NetworkDeeplinkModule_ProvideNetworkDeeplinkExecutorFactory;
import team.uptech.strimmerz.di.general.RipkordComponent;
import team.uptech.strimmerz.domain.auth.gateways.LogoutGatewayInterface;
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.domain.avatar.AvatarGatewayInterface;
import team.uptech.strimmerz.domain.avatar.EquipAvatarUseCase;
import team.uptech.strimmerz.domain.avatar.PurchaseAvatarUseCase;
import team.uptech.strimmerz.domain.cashout.CashoutGatewayInterface;
import team.uptech.strimmerz.domain.cashout.CashoutUseCase;
import team.uptech.strimmerz.domain.custom_modal.CustomModalGatewayInterface;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface;
import team.uptech.strimmerz.domain.frames.EquipFrameUseCase;
import team.uptech.strimmerz.domain.frames.FrameDetailsGatewayInterface;
import team.uptech.strimmerz.domain.frames.PurchaseFrameUseCase;
import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.chat.ChatGatewayInterface;
import team.uptech.strimmerz.domain.game.chat.ChatMessagesSource;
import team.uptech.strimmerz.domain.game.chat.SendChatMessageUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.UseLifelineUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase;
import team.uptech.strimmerz.domain.game.joining.JoinGameUseCase;
import team.uptech.strimmerz.domain.in_app_notifications.InAppNotificationGatewayInterface;
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase;
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface;
import team.uptech.strimmerz.domain.store.GetAvailablePurchasesUseCase;
import team.uptech.strimmerz.domain.store.StoreGatewayInterface;
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase;
import team.uptech.strimmerz.domain.toast.ToastsGatewayInterface;
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.domain.user.SaveUserNameUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.domain.wallet.GetSupportedCurrenciesUseCase;
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications;
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications_MembersInjector;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService;
import team.uptech.strimmerz.presentation.screens.cashout.CashoutFragment;
import team.uptech.strimmerz.presentation.screens.cashout.CashoutFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.cashout.CashoutPresenter;
import team.uptech.strimmerz.presentation.screens.games.chat.ChatPresenter;
import team.uptech.strimmerz.presentation.screens.games.chat.LegacyChatView;
import team.uptech.strimmerz.presentation.screens.games.chat.LegacyChatView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletPresenter;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletView;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainer;
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerPresenter;
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainer_MembersInjector;
import team.uptech.strimmerz.presentation.screens.home.header.HeaderView;
import team.uptech.strimmerz.presentation.screens.home.header.HeaderViewPresenter;
import team.uptech.strimmerz.presentation.screens.home.header.HeaderView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.username.UserNameFragment;
import team.uptech.strimmerz.presentation.screens.username.UserNameFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.username.UserNamePresenter;
import team.uptech.strimmerz.presentation.templates.chat.ChatView;
import team.uptech.strimmerz.presentation.templates.chat.ChatView_MembersInjector;
import team.uptech.strimmerz.presentation.templates.section_list.SectionsListView;
import team.uptech.strimmerz.presentation.templates.section_list.SectionsListView_MembersInjector;
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool;
import team.uptech.strimmerz.presentation.video_player.VideosCache;
import team.uptech.strimmerz.utils.Logger;

/**
 * Each accessor either returns a cached binding from one of the Provider fields below or forwards
 * to ripkordComponent. When forwarding, it throws NullPointerException with a fixed message if the
 * parent returns null. One instance of this class gives one set of cached objects, so building a
 * second component yields a second, independent set of gateways, APIs and presenters.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAuthorizedComponent implements AuthorizedComponent {
  // Gateway over the socket connection holder, cached by DoubleCheck. inAppNotificationGateway()
  // and the in-app notifications service both read this one field, so they share the same gateway
  // instance.
  private Provider<InAppNotificationGatewayInterface> provideInAppNotificationGatewayProvider;

  // Parent-backed and not cached here: each get() asks ripkordComponent again. The game gateway,
  // dynamic module storage, custom calls, user, chat, toast, custom modal, deeplink executor and
  // in-app notification bindings all take this provider as input.
  private RipkordSocketConnectionHolderProvider socketConnectionHolderProvider;

  // Parent-backed wrapper; used only as an input to the in-app notifications service. The activity
  // injection and the accessor read the parent directly instead of going through it.
  private RipkordConnectivityNotificationsServiceProvider connectivityNotificationsServiceProvider;

  private RipkordDeeplinkStorageInterfaceProvider deeplinkStorageInterfaceProvider;

  // Parent-backed device info, consumed only by the game gateway factory.
  private RipkordDeviceInfoProviderProvider deviceInfoProvider;

  // Parent-backed credentials gateway; the game gateway, toast gateway, balance updates use case,
  // purchase verification and logout use case each receive this provider.
  private RipkordUserCredentialsGatewayProvider userCredentialsGatewayProvider;

  // Client that the shared Retrofit is built on. Every API created from provideRetrofitProvider
  // goes through this client; GameImagesAPI and StaticConfigAPI do not.
  private Provider<OkHttpClient> provideOkHttpClientWithTokenProvider;

  // Single Retrofit instance per component. Games, custom calls, avatar, user, frames, cashout,
  // inbox, lobby, store and logout APIs are all created from it.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<GamesAPI> provideGamesAPIProvider;

  // Second client, passed only to the GameImagesAPI and StaticConfigAPI factories instead of the
  // Retrofit above.
  private Provider<OkHttpClient> provideOkHttpClientWithoutTokenProvider;

  private Provider<GameImagesAPI> provideGameImagesAPIProvider;

  // Token string produced by AuthorizedNetModule alone. Once read, the same value is returned by
  // token() and held by the game gateway for as long as this component lives.
  private Provider<String> provideTokenProvider;

  // Storage built from the socket connection holder. It is shared by the game gateway and the
  // dynamicModulesStorage() accessor.
  private Provider<DynamicModulesStorage> provideDynamicModuleStorageProvider;

  // Parent-backed logger used by the game gateway and the game holder factories.
  private RipkordLoggerProvider loggerProvider;

  // Central game binding: the deeplink executor, lifeline, join, decline, game holder and logout
  // bindings all depend on this cached instance.
  private Provider<GameGatewayInterface> provideGameGatewayProvider;

  private Provider<CustomCallsAPI> provideCustomCallsAPIProvider;

  private Provider<CustomCallsGatewayInterface> provideCustomCallsGatewayProvider;

  private Provider<CustomCallUseCase> provideCustomCallUseCaseProvider;

  private Provider<AvatarAPI> provideAvatarAPIProvider;

  private Provider<UserAPI> provideUserAPIProvider;

  private Provider<UserGatewayInterface> provideUserGatewayProvider;

  private Provider<AvatarGatewayInterface> provideAvatarGatewayProvider;

  private Provider<GetUserAvatarUpdatesUseCase> provideGetUserAvatarUpdatesUseCaseProvider;

  private Provider<PurchaseAvatarUseCase> providePurchaseAvatarUseCaseProvider;

  private Provider<EquipAvatarUseCase> provideEquipAvatarUseCaseProvider;

  private Provider<FramesAPI> provideFramesAPIProvider;

  private Provider<FrameDetailsGatewayInterface> provideFrameDetailsGatewayProvider;

  private Provider<GetUserFrameUpdatesUseCase> provideGetUserFrameUpdatesUseCaseProvider;

  private Provider<PurchaseFrameUseCase> providePurchaseFrameUseCaseProvider;

  private Provider<EquipFrameUseCase> provideEquipFrameUseCaseProvider;

  private Provider<NetworkDeeplinkExecutorInterface> provideNetworkDeeplinkExecutorProvider;

  // Parent-backed scheduler. Presenters and the notifications service receive this wrapper, so
  // each creation reads the scheduler from the parent at that moment.
  private RipkordObserveSchedulerProvider observeSchedulerProvider;

  private Provider<InAppNotificationsService> provideInAppNotificationsServiceProvider;

  private Provider<SaveUserNameUseCase> provideSaveUserNameUseCaseProvider;

  private Provider<UserNamePresenter> provideUserNamePresenterProvider;

  private Provider<CashoutAPI> provideCashoutAPIProvider;

  private Provider<CashoutGatewayInterface> provideCashoutGatewayProvider;

  private Provider<CashoutUseCase> provideCashoutUseCaseProvider;

  private Provider<GetUserUseCase> provideGetUserUseCaseProvider;

  private Provider<CashoutPresenter> provideCashoutPresenterProvider;

  private Provider<ToastsGatewayInterface> provideToastGatewayProvider;

  private Provider<ToastEventsUseCase> provideToastEventsUseCaseProvider;

  private Provider<UseLifelineUseCase> provideUseLifelineUseCaseProvider;

  private Provider<ToastContainerPresenter> provideToastContainerPresenterProvider;

  private Provider<GetUserBalanceUpdatesUseCase> provideGetUserBalanceUpdatesUseCaseProvider;

  // Cached storage read by both the supported currencies use case and the game holder, so both see
  // the same currency data.
  private Provider<SupportedCurrenciesStorage> provideSupportedCurrenciesStorageProvider;

  private Provider<GetSupportedCurrenciesUseCase> provideSupportedCurrenciesUseCaseProvider;

  private Provider<WalletPresenter> provideWalletPresenterProvider;

  private Provider<InboxAPI> provideInboxAPIProvider;

  private Provider<InboxGatewayInterface> provideInboxGatewayProvider;

  private Provider<CheckInboxUnreadUseCase> provideCheckInboxUnreadUseCaseProvider;

  // One Observable instance per component, made from the inbox unread use case. It feeds only the
  // header presenter, which is itself cached.
  private Provider<Observable<String>> provideInboxUnreadCountEventsProvider;

  // Cached presenter returned both by headerPresenter() and by HeaderView injection, so every
  // header view injected from this component gets the same presenter.
  private Provider<HeaderViewPresenter> provideHomeHeaderPresenterProvider;

  // The only module kept as a field. getChatPresenter runs after initialize and needs the module
  // to build each new presenter.
  private ChatModule chatModule;

  private Provider<ChatGatewayInterface> provideChatGatewayProvider;

  private Provider<ChatMessagesSource> provideChatMessagesSourceProvider;

  private Provider<SendChatMessageUseCase> provideSendChatMessageUseCaseProvider;

  // Cached, so createGameHolder() returns the same holder on every call despite its name.
  private Provider<GameHolder> provideGameHolderProvider;

  private Provider<HomeAPI> provideLobbyAPIProvider;

  private Provider<StaticConfigAPI> provideStaticConfigAPIProvider;

  // Callback from LogoutModule with no inputs, exposed to callers as unauthorizedCallback().
  private Provider<Function0<Unit>> provideLogoutCallbackProvider;

  private Provider<JoinGameUseCase> provideJoinGameUseCaseProvider;

  private Provider<StoreAPI> provideStoreAPIProvider;

  private Provider<StoreGatewayInterface> provideStoreGatewayProvider;

  private Provider<GetAvailablePurchasesUseCase> provideGetAvailablePurchasesUseCaseProvider;

  private Provider<VerifyPurchaseUseCase> provideVerifyPurchaseUseCaseProvider;

  private Provider<CustomModalGatewayInterface> provideCustomModalGatewayProvider;

  private Provider<CustomModalUseCase> provideCustomModalUseCaseProvider;

  private Provider<DeclineJoinGameUseCase> provideDeclineJoinGameUseCaseProvider;

  // Four-argument callback built by GameModule with no other inputs and returned by
  // joinGameCallback().
  private Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> provideJoinGameCallbackProvider;

  private Provider<Function0<Unit>> provideNoGameCallbackProvider;

  private Provider<LogoutAPI> provideLogoutAPIProvider;

  private Provider<LogoutGatewayInterface> provideLogoutGatewayProvider;

  private Provider<LogoutUseCase> provideLogoutUseCaseProvider;

  // User produced by UserModule with no other inputs and cached on first read; it does not follow
  // later changes made through the user gateway.
  private Provider<User> provideUserProvider;

  // Parent component. The accessors and inject methods that expose parent bindings call it
  // directly rather than through the wrapper providers.
  private RipkordComponent ripkordComponent;

  // Only Builder.build calls this, after it has checked the required modules and the parent.
  // initialize can therefore pass module fields to factories without null checks.
  private DaggerAuthorizedComponent(Builder builder) {
    initialize(builder);
  }

  // Starting point for construction: set the required modules and the parent on the returned
  // Builder, then call build().
  public static Builder builder() {
    return new Builder();
  }

  // Builds a new presenter on every call instead of caching one. The messages source and send use
  // case it receives are the cached shared instances, and the scheduler is read from the parent
  // each time. LegacyChatView and ChatView each get their own presenter, all fed by one chat
  // gateway.
  private ChatPresenter getChatPresenter() {
    return ChatModule_ProvideChatPresenterFactory.proxyProvideChatPresenter(chatModule, provideChatMessagesSourceProvider.get(), provideSendChatMessageUseCaseProvider.get(), Preconditions.checkNotNull(ripkordComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Kept for the accessors and for getChatPresenter, which read the parent directly after
    // initialize has returned.
    this.ripkordComponent = builder.ripkordComponent;
    // Must precede the next line, which passes this wrapper into the in-app notification gateway
    // factory.
    this.socketConnectionHolderProvider = new RipkordSocketConnectionHolderProvider(builder.ripkordComponent);
    this.provideInAppNotificationGatewayProvider = DoubleCheck.provider(InAppNotificationsModule_ProvideInAppNotificationGatewayFactory.create(builder.inAppNotificationsModule, socketConnectionHolderProvider));
    this.connectivityNotificationsServiceProvider = new RipkordConnectivityNotificationsServiceProvider(builder.ripkordComponent);
    this.deeplinkStorageInterfaceProvider = new RipkordDeeplinkStorageInterfaceProvider(builder.ripkordComponent);
    this.deviceInfoProvider = new RipkordDeviceInfoProviderProvider(builder.ripkordComponent);
    this.userCredentialsGatewayProvider = new RipkordUserCredentialsGatewayProvider(builder.ripkordComponent);
    // The client with the token comes first because the Retrofit on the next line is built from
    // it.
    this.provideOkHttpClientWithTokenProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideOkHttpClientWithTokenFactory.create(builder.authorizedNetModule));
    this.provideRetrofitProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideRetrofitFactory.create(builder.authorizedNetModule, provideOkHttpClientWithTokenProvider));
    // From here on, APIs built from provideRetrofitProvider share one Retrofit and so one client
    // configuration.
    this.provideGamesAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideGamesAPIFactory.create(builder.authorizedNetModule, provideRetrofitProvider));
    this.provideOkHttpClientWithoutTokenProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideOkHttpClientWithoutTokenFactory.create(builder.authorizedNetModule));
    // The image API takes the token-less client directly rather than going through Retrofit,
    // unlike the other APIs here.
    this.provideGameImagesAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideGameImagesAPIFactory.create(builder.authorizedNetModule, provideOkHttpClientWithoutTokenProvider));
    // The token is cached independently of the clients; the game gateway receives this provider as
    // a separate input.
    this.provideTokenProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideTokenFactory.create(builder.authorizedNetModule));
    // Dynamic module storage is assigned before the game gateway, which takes it as one of its
    // inputs.
    this.provideDynamicModuleStorageProvider = DoubleCheck.provider(GameModule_ProvideDynamicModuleStorageFactory.create(builder.gameModule, socketConnectionHolderProvider));
    this.loggerProvider = new RipkordLoggerProvider(builder.ripkordComponent);
    // Device info, credentials, both game APIs, the socket holder, token, dynamic modules and
    // logger must all be assigned above this line. The resulting gateway is the dependency that
    // later game bindings reuse.
    this.provideGameGatewayProvider = DoubleCheck.provider(GameModule_ProvideGameGatewayFactory.create(builder.gameModule, deviceInfoProvider, userCredentialsGatewayProvider, provideGamesAPIProvider, provideGameImagesAPIProvider, socketConnectionHolderProvider, provideTokenProvider, provideDynamicModuleStorageProvider, loggerProvider));
    this.provideCustomCallsAPIProvider = DoubleCheck.provider(CustomCallsModule_ProvideCustomCallsAPIFactory.create(builder.customCallsModule, provideRetrofitProvider));
    // The custom calls gateway combines the socket holder with the Retrofit-based API from the
    // line above.
    this.provideCustomCallsGatewayProvider = DoubleCheck.provider(CustomCallsModule_ProvideCustomCallsGatewayFactory.create(builder.customCallsModule, socketConnectionHolderProvider, provideCustomCallsAPIProvider));
    this.provideCustomCallUseCaseProvider = DoubleCheck.provider(CustomCallsModule_ProvideCustomCallUseCaseFactory.create(builder.customCallsModule, provideCustomCallsGatewayProvider));
    this.provideAvatarAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideAvatarAPIFactory.create(builder.authorizedNetModule, provideRetrofitProvider));
    this.provideUserAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideUserAPIFactory.create(builder.authorizedNetModule, provideRetrofitProvider));
    // The user gateway is built before the avatar gateway, because the avatar gateway takes it as
    // input on the next line.
    this.provideUserGatewayProvider = DoubleCheck.provider(UserModule_ProvideUserGatewayFactory.create(builder.userModule, provideUserAPIProvider, socketConnectionHolderProvider));
    this.provideAvatarGatewayProvider = DoubleCheck.provider(AvatarModule_ProvideAvatarGatewayFactory.create(builder.avatarModule, provideAvatarAPIProvider, provideUserGatewayProvider));
    // Avatar update events come from the user gateway. Purchase and equip use cases receive them
    // alongside the avatar gateway.
    this.provideGetUserAvatarUpdatesUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserAvatarUpdatesUseCaseFactory.create(builder.userModule, provideUserGatewayProvider));
    this.providePurchaseAvatarUseCaseProvider = DoubleCheck.provider(AvatarModule_ProvidePurchaseAvatarUseCaseFactory.create(builder.avatarModule, provideAvatarGatewayProvider, provideGetUserAvatarUpdatesUseCaseProvider));
    this.provideEquipAvatarUseCaseProvider = DoubleCheck.provider(AvatarModule_ProvideEquipAvatarUseCaseFactory.create(builder.avatarModule, provideAvatarGatewayProvider, provideGetUserAvatarUpdatesUseCaseProvider));
    this.provideFramesAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideFramesAPIFactory.create(builder.authorizedNetModule, provideRetrofitProvider));
    // The frame details gateway needs only the frames API. Purchase and equip frame use cases pair
    // it with frame update events from the user gateway.
    this.provideFrameDetailsGatewayProvider = DoubleCheck.provider(AvatarModule_ProvideFrameDetailsGatewayFactory.create(builder.avatarModule, provideFramesAPIProvider));
    this.provideGetUserFrameUpdatesUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserFrameUpdatesUseCaseFactory.create(builder.userModule, provideUserGatewayProvider));
    this.providePurchaseFrameUseCaseProvider = DoubleCheck.provider(AvatarModule_ProvidePurchaseFrameUseCaseFactory.create(builder.avatarModule, provideFrameDetailsGatewayProvider, provideGetUserFrameUpdatesUseCaseProvider));
    this.provideEquipFrameUseCaseProvider = DoubleCheck.provider(AvatarModule_ProvideEquipFrameUseCaseFactory.create(builder.avatarModule, provideFrameDetailsGatewayProvider, provideGetUserFrameUpdatesUseCaseProvider));
    // Placed after the game gateway, custom call use case and the four avatar and frame
    // purchase/equip use cases, because the deeplink executor takes all of them plus the socket
    // holder and the parent's deeplink storage.
    this.provideNetworkDeeplinkExecutorProvider = DoubleCheck.provider(NetworkDeeplinkModule_ProvideNetworkDeeplinkExecutorFactory.create(builder.networkDeeplinkModule, socketConnectionHolderProvider, deeplinkStorageInterfaceProvider, provideGameGatewayProvider, provideCustomCallUseCaseProvider, providePurchaseAvatarUseCaseProvider, provideEquipAvatarUseCaseProvider, providePurchaseFrameUseCaseProvider, provideEquipFrameUseCaseProvider));
    // First needed by the notifications service on the next line and then by every presenter
    // below.
    this.observeSchedulerProvider = new RipkordObserveSchedulerProvider(builder.ripkordComponent);
    // The notifications service joins the socket-backed gateway, the parent's connectivity
    // service, the deeplink executor and the scheduler.
    this.provideInAppNotificationsServiceProvider = DoubleCheck.provider(InAppNotificationsModule_ProvideInAppNotificationsServiceFactory.create(builder.inAppNotificationsModule, provideInAppNotificationGatewayProvider, connectivityNotificationsServiceProvider, provideNetworkDeeplinkExecutorProvider, observeSchedulerProvider));
    this.provideSaveUserNameUseCaseProvider = DoubleCheck.provider(UserNameModule_ProvideSaveUserNameUseCaseFactory.create(builder.userNameModule, provideUserGatewayProvider));
    // The username presenter gets the save use case, which writes through the shared user gateway,
    // plus the scheduler.
    this.provideUserNamePresenterProvider = DoubleCheck.provider(UserNameModule_ProvideUserNamePresenterFactory.create(builder.userNameModule, provideSaveUserNameUseCaseProvider, observeSchedulerProvider));
    this.provideCashoutAPIProvider = DoubleCheck.provider(CashoutModule_ProvideCashoutAPIFactory.create(builder.cashoutModule, provideRetrofitProvider));
    this.provideCashoutGatewayProvider = DoubleCheck.provider(CashoutModule_ProvideCashoutGatewayFactory.create(builder.cashoutModule, provideCashoutAPIProvider));
    // The cashout chain is API, then gateway, then use case, each taking the previous cached
    // binding.
    this.provideCashoutUseCaseProvider = DoubleCheck.provider(CashoutModule_ProvideCashoutUseCaseFactory.create(builder.cashoutModule, provideCashoutGatewayProvider));
    // GetUserUseCase is assigned here, before the cashout presenter that needs it. The header
    // presenter and the chat send use case later reuse the same cached instance.
    this.provideGetUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserUseCaseFactory.create(builder.userModule, provideUserGatewayProvider));
    this.provideCashoutPresenterProvider = DoubleCheck.provider(CashoutModule_ProvideCashoutPresenterFactory.create(builder.cashoutModule, observeSchedulerProvider, provideCashoutUseCaseProvider, provideGetUserUseCaseProvider));
    // The toast gateway reads socket events and also takes the credentials gateway.
    this.provideToastGatewayProvider = DoubleCheck.provider(ToastModule_ProvideToastGatewayFactory.create(builder.toastModule, socketConnectionHolderProvider, userCredentialsGatewayProvider));
    this.provideToastEventsUseCaseProvider = DoubleCheck.provider(ToastModule_ProvideToastEventsUseCaseFactory.create(builder.toastModule, provideToastGatewayProvider));
    // The lifeline use case comes from the game gateway, so it must follow it. It is shared by the
    // toast presenter and useLifelineUseCase().
    this.provideUseLifelineUseCaseProvider = DoubleCheck.provider(InAppNotificationsModule_ProvideUseLifelineUseCaseFactory.create(builder.inAppNotificationsModule, provideGameGatewayProvider));
    this.provideToastContainerPresenterProvider = DoubleCheck.provider(ToastModule_ProvideToastContainerPresenterFactory.create(builder.toastModule, provideToastEventsUseCaseProvider, provideUseLifelineUseCaseProvider, observeSchedulerProvider));
    // Balance updates need both the user gateway and the credentials gateway; the wallet presenter
    // and getUserBalanceUpdatesUseCase() share the result.
    this.provideGetUserBalanceUpdatesUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserBalanceUpdatesUseCaseFactory.create(builder.userModule, provideUserGatewayProvider, userCredentialsGatewayProvider));
    // The currency storage needs only WalletModule. It must be assigned before both the wallet use
    // case and the game holder below.
    this.provideSupportedCurrenciesStorageProvider = DoubleCheck.provider(WalletModule_ProvideSupportedCurrenciesStorageFactory.create(builder.walletModule));
    this.provideSupportedCurrenciesUseCaseProvider = DoubleCheck.provider(WalletModule_ProvideSupportedCurrenciesUseCaseFactory.create(builder.walletModule, provideSupportedCurrenciesStorageProvider));
    this.provideWalletPresenterProvider = DoubleCheck.provider(WalletModule_ProvideWalletPresenterFactory.create(builder.walletModule, provideGetUserBalanceUpdatesUseCaseProvider, observeSchedulerProvider, provideSupportedCurrenciesUseCaseProvider));
    this.provideInboxAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideInboxAPIFactory.create(builder.authorizedNetModule, provideRetrofitProvider));
    // The inbox gateway is made by UserModule from the inbox API.
    this.provideInboxGatewayProvider = DoubleCheck.provider(UserModule_ProvideInboxGatewayFactory.create(builder.userModule, provideInboxAPIProvider));
    this.provideCheckInboxUnreadUseCaseProvider = DoubleCheck.provider(HeaderModule_ProvideCheckInboxUnreadUseCaseFactory.create(builder.headerModule, provideInboxGatewayProvider));
    // Unread-count events are derived from the unread check use case, so both must exist before
    // the header presenter.
    this.provideInboxUnreadCountEventsProvider = DoubleCheck.provider(HeaderModule_ProvideInboxUnreadCountEventsFactory.create(builder.headerModule, provideCheckInboxUnreadUseCaseProvider));
    // The header presenter takes the unread events, the get-user use case, avatar and frame update
    // streams, the unread check use case and the scheduler, all assigned above.
    this.provideHomeHeaderPresenterProvider = DoubleCheck.provider(HeaderModule_ProvideHomeHeaderPresenterFactory.create(builder.headerModule, provideInboxUnreadCountEventsProvider, provideGetUserUseCaseProvider, provideGetUserAvatarUpdatesUseCaseProvider, provideGetUserFrameUpdatesUseCaseProvider, provideCheckInboxUnreadUseCaseProvider, observeSchedulerProvider));
    // Stored for getChatPresenter. The three chat providers below are also built from this module.
    this.chatModule = builder.chatModule;
    this.provideChatGatewayProvider = DoubleCheck.provider(ChatModule_ProvideChatGatewayFactory.create(builder.chatModule, socketConnectionHolderProvider));
    this.provideChatMessagesSourceProvider = DoubleCheck.provider(ChatModule_ProvideChatMessagesSourceFactory.create(builder.chatModule, provideChatGatewayProvider));
    // Sending chat messages needs the current user use case and the same chat gateway that backs
    // the messages source.
    this.provideSendChatMessageUseCaseProvider = DoubleCheck.provider(ChatModule_ProvideSendChatMessageUseCaseFactory.create(builder.chatModule, provideGetUserUseCaseProvider, provideChatGatewayProvider));
    // The game holder pairs the game gateway with the shared currency storage and the logger.
    this.provideGameHolderProvider = DoubleCheck.provider(GameModule_ProvideGameHolderFactory.create(builder.gameModule, provideGameGatewayProvider, provideSupportedCurrenciesStorageProvider, loggerProvider));
    this.provideLobbyAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideLobbyAPIFactory.create(builder.authorizedNetModule, provideRetrofitProvider));
    // The static config API takes the token-less client, like the game images API.
    this.provideStaticConfigAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideStaticConfigAPIFactory.create(builder.authorizedNetModule, provideOkHttpClientWithoutTokenProvider));
    this.provideLogoutCallbackProvider = DoubleCheck.provider(LogoutModule_ProvideLogoutCallbackFactory.create(builder.logoutModule));
    this.provideJoinGameUseCaseProvider = DoubleCheck.provider(JoinGameModule_ProvideJoinGameUseCaseFactory.create(builder.joinGameModule, provideGameGatewayProvider));
    this.provideStoreAPIProvider = DoubleCheck.provider(AuthorizedNetModule_ProvideStoreAPIFactory.create(builder.authorizedNetModule, provideRetrofitProvider));
    // Purchases bindings use PurchasesModule, which build() always fills in.
    this.provideStoreGatewayProvider = DoubleCheck.provider(PurchasesModule_ProvideStoreGatewayFactory.create(builder.purchasesModule, provideStoreAPIProvider));
    this.provideGetAvailablePurchasesUseCaseProvider = DoubleCheck.provider(PurchasesModule_ProvideGetAvailablePurchasesUseCaseFactory.create(builder.purchasesModule, provideStoreGatewayProvider));
    // Purchase verification takes the store gateway plus the credentials gateway; the list of
    // available purchases needs only the store gateway.
    this.provideVerifyPurchaseUseCaseProvider = DoubleCheck.provider(PurchasesModule_ProvideVerifyPurchaseUseCaseFactory.create(builder.purchasesModule, provideStoreGatewayProvider, userCredentialsGatewayProvider));
    // The custom modal gateway reads from the socket holder; its use case is the only consumer.
    this.provideCustomModalGatewayProvider = DoubleCheck.provider(CustomModalModule_ProvideCustomModalGatewayFactory.create(builder.customModalModule, socketConnectionHolderProvider));
    this.provideCustomModalUseCaseProvider = DoubleCheck.provider(CustomModalModule_ProvideCustomModalUseCaseFactory.create(builder.customModalModule, provideCustomModalGatewayProvider));
    this.provideDeclineJoinGameUseCaseProvider = DoubleCheck.provider(JoinGameModule_ProvideDeclineJoinGameUseCaseFactory.create(builder.joinGameModule, provideGameGatewayProvider));
    // Both game callbacks depend only on GameModule, so what they do is fixed by the module
    // instance given to the Builder.
    this.provideJoinGameCallbackProvider = DoubleCheck.provider(GameModule_ProvideJoinGameCallbackFactory.create(builder.gameModule));
    this.provideNoGameCallbackProvider = DoubleCheck.provider(GameModule_ProvideNoGameCallbackFactory.create(builder.gameModule));
    this.provideLogoutAPIProvider = DoubleCheck.provider(LogoutModule_ProvideLogoutAPIFactory.create(builder.logoutModule, provideRetrofitProvider));
    this.provideLogoutGatewayProvider = DoubleCheck.provider(LogoutModule_ProvideLogoutGatewayFactory.create(builder.logoutModule, provideLogoutAPIProvider));
    // Placed last among the use cases because logout needs the credentials, logout, user and game
    // gateways. The user and game gateways are the same cached instances the rest of the graph
    // uses.
    this.provideLogoutUseCaseProvider = DoubleCheck.provider(LogoutModule_ProvideLogoutUseCaseFactory.create(builder.logoutModule, userCredentialsGatewayProvider, provideLogoutGatewayProvider, provideUserGatewayProvider, provideGameGatewayProvider));
    // Only the User accessor reads this provider.
    this.provideUserProvider = DoubleCheck.provider(UserModule_ProvideUserFactory.create(builder.userModule));
  }

  @Override
  public void inject(BaseActivityWithNotifications activityWithNotifications) {
    injectBaseActivityWithNotifications(activityWithNotifications);
  }

  @Override
  public void inject(UserNameFragment userNameFragment) {
    injectUserNameFragment(userNameFragment);
  }

  @Override
  public void inject(CashoutFragment cashoutFragment) {
    injectCashoutFragment(cashoutFragment);
  }

  @Override
  public void inject(ToastContainer toastContainer) {
    injectToastContainer(toastContainer);
  }

  @Override
  public void inject(WalletView walletView) {
    injectWalletView(walletView);
  }

  @Override
  public void inject(HeaderView headerView) {
    injectHeaderView(headerView);
  }

  @Override
  public void inject(LegacyChatView chatView) {
    injectLegacyChatView(chatView);
  }

  @Override
  public void inject(ChatView chatView) {
    injectChatView(chatView);
  }

  @Override
  public void inject(SectionsListView sectionsListView) {
    injectSectionsListView(sectionsListView);
  }

  @Override
  public InAppNotificationsService inAppNotificationsService() {
    return provideInAppNotificationsServiceProvider.get();
  }

  @Override
  public UserGatewayInterface userGatewayInterface() {
    return provideUserGatewayProvider.get();
  }

  @Override
  public GameGatewayInterface gameGatewayInterface() {
    return provideGameGatewayProvider.get();
  }

  @Override
  public GameHolder createGameHolder() {
    return provideGameHolderProvider.get();
  }

  @Override
  public GetUserUseCase getUserUseCase() {
    return provideGetUserUseCaseProvider.get();
  }

  @Override
  public HomeAPI lobbyAPI() {
    return provideLobbyAPIProvider.get();
  }

  @Override
  public SocketConnectionHolder socketConnectionHolder() {
    return Preconditions.checkNotNull(ripkordComponent.socketConnectionHolder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfoProviderInterface deviceInfoProvider() {
    return Preconditions.checkNotNull(ripkordComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Logger logger() {
    return Preconditions.checkNotNull(ripkordComponent.logger(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserCredentialsGatewayInterface userCredentialsGateway() {
    return Preconditions.checkNotNull(ripkordComponent.userCredentialsGateway(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetUserCredentialsUseCase getUserCredsUseCase() {
    return Preconditions.checkNotNull(ripkordComponent.getUserCredsUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(ripkordComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Scheduler observeScheduler() {
    return Preconditions.checkNotNull(ripkordComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StaticConfigAPI staticConfigAPI() {
    return provideStaticConfigAPIProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public InAppNotificationGatewayInterface inAppNotificationGateway() {
    return provideInAppNotificationGatewayProvider.get();
  }

  @Override
  public Function0<Unit> unauthorizedCallback() {
    return provideLogoutCallbackProvider.get();
  }

  @Override
  public String token() {
    return provideTokenProvider.get();
  }

  @Override
  public ConnectivityNotificationsService connectivityNotificationsService() {
    return Preconditions.checkNotNull(ripkordComponent.connectivityNotificationsService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public JoinGameUseCase joinGameUseCase() {
    return provideJoinGameUseCaseProvider.get();
  }

  @Override
  public UseLifelineUseCase useLifelineUseCase() {
    return provideUseLifelineUseCaseProvider.get();
  }

  @Override
  public GetUserBalanceUpdatesUseCase getUserBalanceUpdatesUseCase() {
    return provideGetUserBalanceUpdatesUseCaseProvider.get();
  }

  @Override
  public GetUserAvatarUpdatesUseCase getUserAvatarUpdatesUseCase() {
    return provideGetUserAvatarUpdatesUseCaseProvider.get();
  }

  @Override
  public GetUserFrameUpdatesUseCase getUserFrameUpdatesUseCase() {
    return provideGetUserFrameUpdatesUseCaseProvider.get();
  }

  @Override
  public StoreAPI storeAPI() {
    return provideStoreAPIProvider.get();
  }

  @Override
  public InboxAPI inboxAPI() {
    return provideInboxAPIProvider.get();
  }

  @Override
  public FramesAPI avatarFramesAPI() {
    // Exposes the frames API binding under the avatarFramesAPI name; it is the same cached
    // instance the frame details gateway uses.
    return provideFramesAPIProvider.get();
  }

  @Override
  public CustomCallUseCase customCallsUseCase() {
    return provideCustomCallUseCaseProvider.get();
  }

  @Override
  public NetworkDeeplinkExecutorInterface networkDeeplinkExecutor() {
    // The first call creates the executor along with the game gateway and the avatar, frame and
    // custom call use cases it needs.
    return provideNetworkDeeplinkExecutorProvider.get();
  }

  @Override
  public DeeplinkStorageInterface deepkinkStorage() {
    return Preconditions.checkNotNull(ripkordComponent.deeplinkStorageInterface(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ToastContainerPresenter toastContainerPresenter() {
    return provideToastContainerPresenterProvider.get();
  }

  @Override
  public ToastEventsUseCase toastEventsUseCase() {
    return provideToastEventsUseCaseProvider.get();
  }

  @Override
  public StoreGatewayInterface provideStoreGateway() {
    return provideStoreGatewayProvider.get();
  }

  @Override
  public GetAvailablePurchasesUseCase provideGetAvailablePurchasesUseCase() {
    return provideGetAvailablePurchasesUseCaseProvider.get();
  }

  @Override
  public VerifyPurchaseUseCase provideVerifyPurchaseUseCase() {
    return provideVerifyPurchaseUseCaseProvider.get();
  }

  @Override
  public CustomModalUseCase provideCustomModalUseCase() {
    return provideCustomModalUseCaseProvider.get();
  }

  @Override
  public DeclineJoinGameUseCase declineJoinGameUseCase() {
    return provideDeclineJoinGameUseCaseProvider.get();
  }

  @Override
  public Function4<GameFlow, User, Media, InteractionBarContents, Unit> joinGameCallback() {
    return provideJoinGameCallbackProvider.get();
  }

  @Override
  public Function0<Unit> noGameCallback() {
    return provideNoGameCallbackProvider.get();
  }

  @Override
  public DynamicModulesStorage dynamicModulesStorage() {
    return provideDynamicModuleStorageProvider.get();
  }

  @Override
  public LogoutUseCase logoutUseCase() {
    return provideLogoutUseCaseProvider.get();
  }

  @Override
  public User user() {
    return provideUserProvider.get();
  }

  @Override
  public InboxGatewayInterface provideInboxGateway() {
    return provideInboxGatewayProvider.get();
  }

  @Override
  public HeaderViewPresenter headerPresenter() {
    return provideHomeHeaderPresenterProvider.get();
  }

  @Override
  public CheckInboxUnreadUseCase checkInboxUnreadUseCase() {
    return provideCheckInboxUnreadUseCaseProvider.get();
  }

  @Override
  public VideoPlayersPool videoPlayersPool() {
    // Forwards to the parent with a null check; SectionsListView injection reads the same parent
    // method.
    return Preconditions.checkNotNull(ripkordComponent.videoPlayersPool(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VideosCache videosCache() {
    return Preconditions.checkNotNull(ripkordComponent.videosCache(), "Cannot return null from a non-@Nullable component method");
  }

  private BaseActivityWithNotifications injectBaseActivityWithNotifications(
      BaseActivityWithNotifications instance) {
    BaseActivityWithNotifications_MembersInjector.injectConnectivityNotificationsService(instance, Preconditions.checkNotNull(ripkordComponent.connectivityNotificationsService(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityWithNotifications_MembersInjector.injectInAppNotificationsService(instance, provideInAppNotificationsServiceProvider.get());
    return instance;
  }

  private UserNameFragment injectUserNameFragment(UserNameFragment instance) {
    UserNameFragment_MembersInjector.injectPresenter(instance, provideUserNamePresenterProvider.get());
    return instance;
  }

  private CashoutFragment injectCashoutFragment(CashoutFragment instance) {
    CashoutFragment_MembersInjector.injectPresenter(instance, provideCashoutPresenterProvider.get());
    return instance;
  }

  private ToastContainer injectToastContainer(ToastContainer instance) {
    ToastContainer_MembersInjector.injectPresenter(instance, provideToastContainerPresenterProvider.get());
    return instance;
  }

  private WalletView injectWalletView(WalletView instance) {
    WalletView_MembersInjector.injectPresenter(instance, provideWalletPresenterProvider.get());
    return instance;
  }

  private HeaderView injectHeaderView(HeaderView instance) {
    HeaderView_MembersInjector.injectHeaderPresenter(instance, provideHomeHeaderPresenterProvider.get());
    return instance;
  }

  private LegacyChatView injectLegacyChatView(LegacyChatView instance) {
    LegacyChatView_MembersInjector.injectPresenter(instance, getChatPresenter());
    return instance;
  }

  private ChatView injectChatView(ChatView instance) {
    ChatView_MembersInjector.injectPresenter(instance, getChatPresenter());
    return instance;
  }

  private SectionsListView injectSectionsListView(SectionsListView instance) {
    // Pool first, then cache; each call reads the parent and throws NullPointerException if the
    // parent returns null.
    SectionsListView_MembersInjector.injectVideoPlayersPool(instance, Preconditions.checkNotNull(ripkordComponent.videoPlayersPool(), "Cannot return null from a non-@Nullable component method"));
    SectionsListView_MembersInjector.injectVideosCache(instance, Preconditions.checkNotNull(ripkordComponent.videosCache(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Collects module instances and the parent component. Each field stays null until its setter is
  // called, and build() decides whether a missing one is an error or gets a default.
  public static final class Builder {
    /**
     * Missing modules of this kind are created with their no-argument constructor in build().
     */
    private InAppNotificationsModule inAppNotificationsModule;

    private AuthorizedNetModule authorizedNetModule;

    private GameModule gameModule;

    private CustomCallsModule customCallsModule;

    private UserModule userModule;

    private AvatarModule avatarModule;

    private NetworkDeeplinkModule networkDeeplinkModule;

    private UserNameModule userNameModule;

    private CashoutModule cashoutModule;

    private ToastModule toastModule;

    private WalletModule walletModule;

    private HeaderModule headerModule;

    private ChatModule chatModule;

    private LogoutModule logoutModule;

    private JoinGameModule joinGameModule;

    private PurchasesModule purchasesModule;

    private CustomModalModule customModalModule;

    private RipkordComponent ripkordComponent;

    /**
     * Private, so a Builder is only obtained through DaggerAuthorizedComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null with NullPointerException at once rather than at build(). Calling it again
     * replaces the earlier module. Every setter below follows this pattern and returns the same
     * Builder for chaining.
     */
    public Builder authorizedNetModule(AuthorizedNetModule authorizedNetModule) {
      this.authorizedNetModule = Preconditions.checkNotNull(authorizedNetModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder inAppNotificationsModule(InAppNotificationsModule inAppNotificationsModule) {
      this.inAppNotificationsModule = Preconditions.checkNotNull(inAppNotificationsModule);
      return this;
    }

    public Builder userNameModule(UserNameModule userNameModule) {
      this.userNameModule = Preconditions.checkNotNull(userNameModule);
      return this;
    }

    public Builder logoutModule(LogoutModule logoutModule) {
      this.logoutModule = Preconditions.checkNotNull(logoutModule);
      return this;
    }

    public Builder joinGameModule(JoinGameModule joinGameModule) {
      this.joinGameModule = Preconditions.checkNotNull(joinGameModule);
      return this;
    }

    public Builder customCallsModule(CustomCallsModule customCallsModule) {
      this.customCallsModule = Preconditions.checkNotNull(customCallsModule);
      return this;
    }

    public Builder networkDeeplinkModule(NetworkDeeplinkModule networkDeeplinkModule) {
      this.networkDeeplinkModule = Preconditions.checkNotNull(networkDeeplinkModule);
      return this;
    }

    public Builder cashoutModule(CashoutModule cashoutModule) {
      this.cashoutModule = Preconditions.checkNotNull(cashoutModule);
      return this;
    }

    public Builder avatarModule(AvatarModule avatarModule) {
      this.avatarModule = Preconditions.checkNotNull(avatarModule);
      return this;
    }

    public Builder toastModule(ToastModule toastModule) {
      this.toastModule = Preconditions.checkNotNull(toastModule);
      return this;
    }

    public Builder walletModule(WalletModule walletModule) {
      this.walletModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    public Builder purchasesModule(PurchasesModule purchasesModule) {
      this.purchasesModule = Preconditions.checkNotNull(purchasesModule);
      return this;
    }

    public Builder customModalModule(CustomModalModule customModalModule) {
      this.customModalModule = Preconditions.checkNotNull(customModalModule);
      return this;
    }

    public Builder headerModule(HeaderModule headerModule) {
      this.headerModule = Preconditions.checkNotNull(headerModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    /**
     * The parent is required. Every parent-backed provider and accessor holds this reference, so
     * it must be set before build().
     */
    public Builder ripkordComponent(RipkordComponent ripkordComponent) {
      this.ripkordComponent = Preconditions.checkNotNull(ripkordComponent);
      return this;
    }

    /**
     * Checks the modules, fills defaults, then constructs the component. AuthorizedNetModule,
     * GameModule, UserModule, LogoutModule and the parent have no default; if any is unset,
     * build() throws IllegalStateException naming that class. Every other module is replaced by a
     * new instance when unset.
     */
    public AuthorizedComponent build() {
      // An unset notifications module is quietly replaced by a fresh one, as are the other modules
      // that have defaults below.
      if (inAppNotificationsModule == null) {
        this.inAppNotificationsModule = new InAppNotificationsModule();
      }
      // Required: the HTTP clients, Retrofit and token all come from this module.
      if (authorizedNetModule == null) {
        throw new IllegalStateException(AuthorizedNetModule.class.getCanonicalName() + " must be set");
      }
      // Required: the game gateway, dynamic modules, game holder and both game callbacks come from
      // this module.
      if (gameModule == null) {
        throw new IllegalStateException(GameModule.class.getCanonicalName() + " must be set");
      }
      if (customCallsModule == null) {
        this.customCallsModule = new CustomCallsModule();
      }
      // Required: the user gateway, inbox gateway, update use cases and the User come from this
      // module.
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (avatarModule == null) {
        this.avatarModule = new AvatarModule();
      }
      if (networkDeeplinkModule == null) {
        this.networkDeeplinkModule = new NetworkDeeplinkModule();
      }
      if (userNameModule == null) {
        this.userNameModule = new UserNameModule();
      }
      if (cashoutModule == null) {
        this.cashoutModule = new CashoutModule();
      }
      if (toastModule == null) {
        this.toastModule = new ToastModule();
      }
      if (walletModule == null) {
        this.walletModule = new WalletModule();
      }
      if (headerModule == null) {
        this.headerModule = new HeaderModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // Required: the logout callback, API, gateway and use case come from this module.
      if (logoutModule == null) {
        throw new IllegalStateException(LogoutModule.class.getCanonicalName() + " must be set");
      }
      if (joinGameModule == null) {
        this.joinGameModule = new JoinGameModule();
      }
      if (purchasesModule == null) {
        this.purchasesModule = new PurchasesModule();
      }
      if (customModalModule == null) {
        this.customModalModule = new CustomModalModule();
      }
      // Checked last; if the parent is missing, build() fails even when all modules are present.
      if (ripkordComponent == null) {
        throw new IllegalStateException(RipkordComponent.class.getCanonicalName() + " must be set");
      }
      // Only this line runs the constructor, so initialize always sees a Builder that passed every
      // check above.
      return new DaggerAuthorizedComponent(this);
    }
  }

  // Forwards to the parent on every get() instead of caching. Any single-instance guarantee for
  // the socket holder therefore depends on the parent component.
  private static class RipkordSocketConnectionHolderProvider implements Provider<SocketConnectionHolder> {
    private final RipkordComponent ripkordComponent;

    RipkordSocketConnectionHolderProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public SocketConnectionHolder get() {
      // Throws NullPointerException with this message if the parent returns null; the check runs
      // on every call.
      return Preconditions.checkNotNull(ripkordComponent.socketConnectionHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Parent-backed connectivity service, passed to the in-app notifications service factory.
  private static class RipkordConnectivityNotificationsServiceProvider implements Provider<ConnectivityNotificationsService> {
    private final RipkordComponent ripkordComponent;

    RipkordConnectivityNotificationsServiceProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public ConnectivityNotificationsService get() {
      // Forwards to the parent and null-checks the result on each call.
      return Preconditions.checkNotNull(ripkordComponent.connectivityNotificationsService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Parent-backed deeplink storage, passed to the network deeplink executor factory.
  private static class RipkordDeeplinkStorageInterfaceProvider implements Provider<DeeplinkStorageInterface> {
    private final RipkordComponent ripkordComponent;

    RipkordDeeplinkStorageInterfaceProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public DeeplinkStorageInterface get() {
      // Forwards to the parent's deeplinkStorageInterface() and null-checks the result on each
      // call.
      return Preconditions.checkNotNull(ripkordComponent.deeplinkStorageInterface(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Parent-backed device info, consumed only by the game gateway factory.
  private static class RipkordDeviceInfoProviderProvider implements Provider<DeviceInfoProviderInterface> {
    private final RipkordComponent ripkordComponent;

    RipkordDeviceInfoProviderProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public DeviceInfoProviderInterface get() {
      // Forwards to the parent's deviceInfoProvider() and null-checks the result on each call.
      return Preconditions.checkNotNull(ripkordComponent.deviceInfoProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Parent-backed credentials gateway, shared as an input by several bindings in initialize.
  private static class RipkordUserCredentialsGatewayProvider implements Provider<UserCredentialsGatewayInterface> {
    private final RipkordComponent ripkordComponent;

    RipkordUserCredentialsGatewayProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public UserCredentialsGatewayInterface get() {
      // Forwards to the parent's userCredentialsGateway() and null-checks the result on each call.
      return Preconditions.checkNotNull(ripkordComponent.userCredentialsGateway(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Parent-backed logger used by the game gateway and game holder factories.
  private static class RipkordLoggerProvider implements Provider<Logger> {
    private final RipkordComponent ripkordComponent;

    RipkordLoggerProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public Logger get() {
      // Forwards to the parent's logger() and null-checks the result on each call.
      return Preconditions.checkNotNull(ripkordComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Parent-backed scheduler given to the presenters and the notifications service.
  // getChatPresenter reads the parent directly instead of using this wrapper.
  private static class RipkordObserveSchedulerProvider implements Provider<Scheduler> {
    private final RipkordComponent ripkordComponent;

    RipkordObserveSchedulerProvider(RipkordComponent ripkordComponent) {
      this.ripkordComponent = ripkordComponent;
    }

    @Override
    public Scheduler get() {
      // Forwards to the parent's observeScheduler() and null-checks the result on each call.
      return Preconditions.checkNotNull(ripkordComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
