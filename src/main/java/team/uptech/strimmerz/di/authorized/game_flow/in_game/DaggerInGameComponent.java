/*
 * Builds and holds the object graph for one in-game session. A Builder collects module instances
 * and a parent GameFlowComponent, and build() fills in default modules, throwing if the
 * GameDeeplinkModule or the parent is absent. The constructor then wires every Provider once in
 * initialize. Values owned by the parent, such as the context, scheduler, game gateway and current
 * user, are reached through small nested bridge providers that call the matching parent method on
 * each get(). Presenters, use cases and helpers wrapped in DoubleCheck are created on first
 * request and reused for the life of this component, and the inject methods hand those shared
 * instances to views, the activity and a fragment.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.data.api.HomeAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.di.authorized.dynamic_content.DynamicContentModule;
import team.uptech.strimmerz.di.authorized.dynamic_content.DynamicContentModule_ProvideDeeplinkExecutorFactory;
import team.uptech.strimmerz.di.authorized.dynamic_content.DynamicContentModule_ProvideDynamicContenModulePresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule;
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule_ProvideEmojiChatPresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule_ProvideEmojiGatewayFactory;
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule_ProvideEmojiKeyboardEventsHolderFactory;
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule_ProvideEmojiKeyboardPresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule_ProvideEmojiMessagesSourceFactory;
import team.uptech.strimmerz.di.authorized.game_flow.EmojisModule_ProvideSendEmojiChatMessageUseCaseFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GenericPageModule;
import team.uptech.strimmerz.di.authorized.game_flow.GenericPageModule_ProvideGetLobbyInfoUseCaseFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GenericPageModule_ProvideHomeTemplateTypePresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GenericPageModule_ProvideLobbyGatewayFactory;
import team.uptech.strimmerz.di.authorized.game_flow.GenericPageModule_ProvideRefreshViewTypeEventsFactory;
import team.uptech.strimmerz.di.authorized.game_flow.LandscapeModule;
import team.uptech.strimmerz.di.authorized.game_flow.LandscapeModule_ProvideLandscapeGamePresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.ShoutoutsModule_ProvideShoutoutsPresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.VibrationModule;
import team.uptech.strimmerz.di.authorized.game_flow.VibrationModule_ProvideVibratorFactory;
import team.uptech.strimmerz.di.authorized.game_flow.basic_flow.GameFlowComponent;
import team.uptech.strimmerz.di.authorized.game_flow.interaction_modules.Shoutout;
import team.uptech.strimmerz.di.authorized.game_flow.interaction_modules.Shoutout_ProvideGetUpdateShoutoutsQueueEventsUseCaseFactory;
import team.uptech.strimmerz.di.authorized.game_flow.interaction_modules.Shoutout_ProvideSendShoutoutUseCaseFactory;
import team.uptech.strimmerz.di.authorized.game_flow.interaction_modules.Shoutout_ProvideShoutoutsModulePresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.pt.PTModule;
import team.uptech.strimmerz.di.authorized.game_flow.pt.PTModule_ProvidePTFinishWaitingUseCaseFactory;
import team.uptech.strimmerz.di.authorized.game_flow.pt.PTModule_ProvidePictureThisPresenterFactory;
import team.uptech.strimmerz.di.authorized.game_flow.pt.PTModule_ProvideSendAnswerUseCaseFactory;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatGatewayInterface;
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessagesSource;
import team.uptech.strimmerz.domain.game.emoji_chat.SendEmojiChatMessageUseCase;
import team.uptech.strimmerz.domain.game.exiting.ExitShowUseCase;
import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.MarkRoundEndedUseCase;
import team.uptech.strimmerz.domain.game.flow.hunt.FinishHuntAnswerWaitingUseCase;
import team.uptech.strimmerz.domain.game.flow.hunt.THSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.game.flow.io.IOSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.game.flow.on_the_money.FFSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.game.flow.picture_this.PTFinishWaitingUseCase;
import team.uptech.strimmerz.domain.game.flow.picture_this.PTSendAnswerUseCase;
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RTBSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.game.flow.word_up.WUSubmitAnswerUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.interaction_modules.emoji.EmojiModule;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.GetUpdateShoutoutQueueEventsUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutDraftInProgressUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.SubmitShoutoutUseCase;
import team.uptech.strimmerz.domain.game.metabar.MetaBarEventsUseCase;
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase;
import team.uptech.strimmerz.domain.home.HomeGatewayInterface;
import team.uptech.strimmerz.domain.home.HomeViewType;
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications_MembersInjector;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.InGameNavigationDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;
import team.uptech.strimmerz.presentation.screens.games.GameActivity;
import team.uptech.strimmerz.presentation.screens.games.GameActivity_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.GamePresenter;
import team.uptech.strimmerz.presentation.screens.games.audio.AudioPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.DynamicContentModulePresenter;
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.DynamicContentModuleView;
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.DynamicContentModuleView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEventsHolder;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardPresenter;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardView;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.generic.GameGenericTemplateContainerFragment;
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.HostVideoControlsPresenter;
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.HostVideoControlsView;
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.HostVideoControlsView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasController;
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasController_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasFeatureInterface;
import team.uptech.strimmerz.presentation.screens.games.interaction.emoji.EmojiChatPresenter;
import team.uptech.strimmerz.presentation.screens.games.interaction.emoji.EmojiChatView;
import team.uptech.strimmerz.presentation.screens.games.interaction.emoji.EmojiChatView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutModulePresenter;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleView;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.landscape.LandscapeGamePresenter;
import team.uptech.strimmerz.presentation.screens.games.landscape.LandscapeGameView;
import team.uptech.strimmerz.presentation.screens.games.landscape.LandscapeGameView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.metabar.MetaBarContainerView;
import team.uptech.strimmerz.presentation.screens.games.metabar.MetaBarContainerView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.metabar.MetaBarPresenter;
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.screens.games.round.hunt.HuntPresenter;
import team.uptech.strimmerz.presentation.screens.games.round.hunt.TheHuntGameView;
import team.uptech.strimmerz.presentation.screens.games.round.hunt.TheHuntGameView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.io.IOPresenter;
import team.uptech.strimmerz.presentation.screens.games.round.io.IOView;
import team.uptech.strimmerz.presentation.screens.games.round.io.IOViewContainer;
import team.uptech.strimmerz.presentation.screens.games.round.io.IOViewContainer_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.io.IOView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneyPresenter;
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneyView;
import team.uptech.strimmerz.presentation.screens.games.round.on_the_money.OnTheMoneyView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisPresenter;
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisView;
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.PictureThisView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget.PTAnswerView;
import team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget.PTAnswerView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarPresenter;
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarView;
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.RaiseTheBarView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WURoundResultView;
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WURoundResultView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpPresenter;
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpView;
import team.uptech.strimmerz.presentation.screens.games.round.word_up.WordUpView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.games.shoutout.ShoutoutsPresenter;
import team.uptech.strimmerz.presentation.screens.games.shoutout.ShoutoutsView;
import team.uptech.strimmerz.presentation.screens.games.shoutout.ShoutoutsView_MembersInjector;
import team.uptech.strimmerz.presentation.screens.generic.GenericTemplateContainerFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface;
import team.uptech.strimmerz.presentation.widget.ConfettiController;
import team.uptech.strimmerz.utils.ImagesPreloader;
import team.uptech.strimmerz.utils.Logger;

/**
 * Implements InGameComponent with one Provider field per binding. Every field is assigned inside
 * initialize, so all of them are null until the constructor returns. Module fields kept here exist
 * only for the two helpers that build presenters at injection time.
 */
public final class DaggerInGameComponent implements InGameComponent {
  /**
   * Final and set before initialize because the two presenter helpers and injectGameActivity query
   * the parent directly at injection time rather than through a Provider field.
   */
  private final GameFlowComponent gameFlowComponent;

  /**
   * Context bridge consumed by the images preloader, vibrator, audio player and sound player
   * factories. It is not memoized, so each get() asks the parent again.
   */
  private Provider<Context> contextProvider;

  /**
   * Scheduler bridge passed to most presenters and to the purchases, settings, deeplink and custom
   * modal pieces, so they all use whatever scheduler the parent returns. The emoji keyboard
   * presenter is the exception and does not take it.
   */
  private Provider<Scheduler> observeSchedulerProvider;

  /**
   * Game gateway bridge fed into the game presenter, each submit-answer use case, the round-end
   * and finish-waiting use cases, both shoutout use cases and the exit use case.
   */
  private Provider<GameGatewayInterface> gameGatewayInterfaceProvider;

  private Provider<ImagesPreloader> provideImagesPreloaderProvider;

  /**
   * Memoized, so the game presenter, the emoji chat presenter and the emoji keyboard presenter all
   * receive the same holder object and share whatever state it keeps.
   */
  private Provider<EmojiKeyboardEventsHolder> provideEmojiKeyboardEventsHolderProvider;

  /**
   * GameFlow bridge, the most widely shared parent value: round presenters, the sound player, the
   * action-needed and exit use cases, and the landscape, shoutouts and meta bar presenters all
   * take it.
   */
  private ProvideGameFlowProvider provideGameFlowProvider;

  private ProvideUserProvider provideUserProvider;

  private ProvideMediaProvider provideMediaProvider;

  private ProvideCustomModalUseCaseProvider provideCustomModalUseCaseProvider;

  private NetworkDeeplinkExecutorProvider networkDeeplinkExecutorProvider;

  private ProvideVerifyPurchaseUseCaseProvider provideVerifyPurchaseUseCaseProvider;

  private LoggerProvider loggerProvider;

  /**
   * Built from the logger alone and memoized; it must be assigned before the purchases manager,
   * which takes this provider as an argument.
   */
  private Provider<BillingManagerInterface> provideBillingManagerProvider;

  private GetUserBalanceUpdatesUseCaseProvider getUserBalanceUpdatesUseCaseProvider;

  /**
   * Combines purchase verification, the billing manager, balance updates and the scheduler, and is
   * one of the executors folded into the central deeplink executor.
   */
  private Provider<InAppPurchasesManager> provideInAppPurchasesManagerProvider;

  private LogoutUseCaseProvider logoutUseCaseProvider;

  /**
   * Kotlin no-argument callback from the parent, handed together with the logout use case to the
   * logout deeplink executor.
   */
  private UnauthorizedCallbackProvider unauthorizedCallbackProvider;

  private Provider<LogoutDeeplinkExecutor> provideLogoutDeeplinkExecutorProvider;

  private Provider<InGameNavigationDeeplinkExecutor> provideGameNavigationDeeplinkExecutorProvider;

  private GetUserUseCaseProvider getUserUseCaseProvider;

  private GetUserCredsUseCaseProvider getUserCredsUseCaseProvider;

  private Provider<SettingsDeeplinkExecutor> provideSettingsDeeplinkExecutorProvider;

  /**
   * Central deeplink executor assembled from the network executor and the purchase, logout,
   * in-game navigation and settings executors. Because it is memoized, the custom modal feature,
   * the refresh view-type events and both per-injection presenters share this one instance.
   */
  private Provider<GameDeeplinkExecutor> provideDeeplinkExecutorProvider;

  /**
   * Depends on the central deeplink executor, so its assignment follows that one; the game
   * presenter in turn depends on it.
   */
  private Provider<CustomModalFeatureInterface> provideCustomModalFeatureProvider;

  /**
   * One GamePresenter per component, so repeated inject(GameActivity) calls on the same component
   * receive the same presenter object.
   */
  private Provider<GamePresenter> provideGamePresenterProvider;

  /**
   * Vibration manager shared by the confetti controller, the Raise The Bar and Hunt presenters,
   * WURoundResultView and provideVibrationManager; all of them get the same instance.
   */
  private Provider<VibrationManagerInterface> provideVibratorProvider;

  private Provider<AudioPlayerInterface> provideAudioPlayerProvider;

  private Provider<ConfettiController> provideConfettiControllerProvider;

  /**
   * Single sound player built from the context and GameFlow, shared by the On The Money, Raise The
   * Bar, Word Up, Hunt, IO and Picture This presenters and by three views.
   */
  private Provider<SoundPlayerInterface> provideSoundPlayerProvider;

  private UserGatewayInterfaceProvider userGatewayInterfaceProvider;

  /**
   * Bridge calling the parent's createGameHolder on every get(). Nothing here caches the result,
   * so whether consumers share one holder is up to the parent.
   */
  private CreateGameHolderProvider createGameHolderProvider;

  private Provider<FFSubmitAnswerUseCase> provideFFSubmitAnswerUseCaseProvider;

  private ToastEventsUseCaseProvider toastEventsUseCaseProvider;

  private DynamicModulesStorageProvider dynamicModulesStorageProvider;

  /**
   * Shared by all six round presenters, the interaction areas feature and the landscape presenter.
   * It is built from toast events, GameFlow and the dynamic modules storage.
   */
  private Provider<GameActionNeededUseCase> provideGameActionNeededUseCaseProvider;

  /**
   * Round-end use case over the game gateway, shared by the same six round presenters.
   */
  private Provider<MarkRoundEndedUseCase> provideMarkRoundEndedUseCaseProvider;

  private Provider<OnTheMoneyPresenter> provideOnTheMoneyPresenterProvider;

  private Provider<RTBSubmitAnswerUseCase> provideRTBSubmitAnswerUseCaseProvider;

  private Provider<RaiseTheBarPresenter> provideRaiseTheBarPresenterProvider;

  private Provider<WUSubmitAnswerUseCase> provideWUSubmitAnswerUseCaseProvider;

  private Provider<WordUpPresenter> provideWordUpPresenterProvider;

  private Provider<THSubmitAnswerUseCase> provideTHSubmitAnswerUseCaseProvider;

  private Provider<FinishHuntAnswerWaitingUseCase> provideFinishIncorrectHuntAnswerWaitingUseCaseProvider;

  private Provider<HuntPresenter> provideHuntPresenterProvider;

  private Provider<IOSubmitAnswerUseCase> provideIOSubmitAnswerUseCaseProvider;

  /**
   * One IOPresenter per component, injected into both IOView and IOViewContainer, so those two
   * views talk to the same presenter object.
   */
  private Provider<IOPresenter> provideIOPresenterProvider;

  private Provider<ShoutoutsPresenter> provideShoutoutsPresenterProvider;

  private Provider<PTSendAnswerUseCase> provideSendAnswerUseCaseProvider;

  private Provider<PTFinishWaitingUseCase> providePTFinishWaitingUseCaseProvider;

  private Provider<PictureThisPresenter> providePictureThisPresenterProvider;

  /**
   * Memoized send-shoutout use case reused by the shoutouts module presenter and by the
   * interaction areas feature.
   */
  private Provider<SubmitShoutoutUseCase> provideSendShoutoutUseCaseProvider;

  private Provider<GetUpdateShoutoutQueueEventsUseCase> provideGetUpdateShoutoutsQueueEventsUseCaseProvider;

  /**
   * Built from the game logic module with no other inputs and shared by the shoutouts module
   * presenter and the interaction areas feature, so both hold the same draft object.
   */
  private Provider<ShoutoutDraftInProgressUseCase> provideShoutoutDraftInProgressUseCaseProvider;

  /**
   * Bridge returning the domain ShoutoutsModule from the parent, a different type from the DI
   * ShoutoutsModule kept by the Builder.
   */
  private ProvideShoutoutsInteractionModuleInfoProvider provideShoutoutsInteractionModuleInfoProvider;

  private Provider<ShoutoutModulePresenter> provideShoutoutsModulePresenterProvider;

  /**
   * Shared between the interaction areas feature and the meta bar presenter, which therefore hold
   * the same events use case.
   */
  private Provider<MetaBarEventsUseCase> provideMetaBarEventsUseCaseProvider;

  private ProvideInteractionBarContentsProvider provideInteractionBarContentsProvider;

  private Provider<InteractionAreasFeatureInterface> provideInteractionAreasFeatureProvider;

  /**
   * ModuleType stream derived from the in-game navigation deeplink executor and delivered to
   * InteractionAreasController. That same executor instance also sits inside the central deeplink
   * executor.
   */
  private Provider<Observable<ModuleType>> provideModuleDeeplinkEventsProvider;

  private SocketConnectionHolderProvider socketConnectionHolderProvider;

  /**
   * Emoji gateway built over the parent's socket connection holder and shared by the emoji message
   * source and the send-message use case.
   */
  private Provider<EmojiChatGatewayInterface> provideEmojiGatewayProvider;

  private Provider<EmojiChatMessagesSource> provideEmojiMessagesSourceProvider;

  private Provider<SendEmojiChatMessageUseCase> provideSendEmojiChatMessageUseCaseProvider;

  private Provider<EmojiChatPresenter> provideEmojiChatPresenterProvider;

  /**
   * Emoji module description derived from the parent's interaction bar contents and fed to the
   * emoji keyboard presenter.
   */
  private Provider<EmojiModule> provideEmojiModuleInfoProvider;

  private Provider<EmojiKeyboardPresenter> provideEmojiKeyboardPresenterProvider;

  private Provider<LandscapeGamePresenter> provideLandscapeGamePresenterProvider;

  private Provider<ExitShowUseCase> provideExitGameUseCaseProvider;

  private Provider<HostVideoControlsPresenter> provideVideoControlsPresenterProvider;

  /**
   * Kept as a field because getDynamicContentModulePresenter calls this module's provide method
   * directly on every injection instead of going through a memoizing Provider.
   */
  private DynamicContentModule dynamicContentModule;

  private Provider<MetaBarPresenter> provideMetaBarPresenterProvider;

  /**
   * Kept for getTemplateContainerPresenter, which calls this module's provide method directly each
   * time a fragment is injected.
   */
  private GenericPageModule genericPageModule;

  private HomeAPIProvider homeAPIProvider;

  /**
   * Lobby gateway over the parent's HomeAPI, memoized and feeding the lobby info use case below.
   */
  private Provider<HomeGatewayInterface> provideLobbyGatewayProvider;

  private Provider<GetLobbyDataUseCase> provideGetLobbyInfoUseCaseProvider;

  /**
   * Refresh view-type events derived from the central deeplink executor and passed to every
   * template container presenter.
   */
  private Provider<Observable<HomeViewType>> provideRefreshViewTypeEventsProvider;

  /**
   * Private, so instances come only from Builder.build, which has already defaulted optional
   * modules and checked the required ones. initialize reads builder.gameFlowComponent rather than
   * the field, while later injection methods use the field.
   */
  private DaggerInGameComponent(Builder builder) {
    this.gameFlowComponent = builder.gameFlowComponent;
    initialize(builder);
  }

  /**
   * To create a component, call the required gameDeeplinkModule and gameFlowComponent setters on
   * the returned builder, optionally override other modules, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Obtains a DynamicContentModulePresenter on each call from the module's static proxy. It passes
   * the stored module, the parent's scheduler and dynamic modules storage, and the shared deeplink
   * executor. A null from either parent method throws NullPointerException with the message shown.
   */
  private DynamicContentModulePresenter getDynamicContentModulePresenter() {
    return DynamicContentModule_ProvideDynamicContenModulePresenterFactory.proxyProvideDynamicContenModulePresenter(dynamicContentModule, Preconditions.checkNotNull(gameFlowComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(gameFlowComponent.dynamicModulesStorage(), "Cannot return null from a non-@Nullable component method"), provideDeeplinkExecutorProvider.get());
  }

  /**
   * Same per-call approach for the template container presenter. The memoized lobby info use case,
   * the parent's scheduler, the shared deeplink executor, the refresh events and a holder taken
   * straight from the parent's createGameHolder are combined each time a fragment is injected.
   */
  private TemplateContainerPresenter getTemplateContainerPresenter() {
    return GenericPageModule_ProvideHomeTemplateTypePresenterFactory.proxyProvideHomeTemplateTypePresenter(genericPageModule, provideGetLobbyInfoUseCaseProvider.get(), Preconditions.checkNotNull(gameFlowComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method"), provideDeeplinkExecutorProvider.get(), provideRefreshViewTypeEventsProvider.get(), Preconditions.checkNotNull(gameFlowComponent.createGameHolder(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assigns every Provider field in dependency order. Each factory receives the Provider fields it
   * names as they stand at that moment, so a field read before its own assignment would be passed
   * as null. For example, the purchases manager line must follow the verify-purchase, billing
   * manager, balance updates and scheduler lines. DoubleCheck defers each object until its first
   * get().
   */
  private void initialize(final Builder builder) {
    // Bridge constructors only store the parent reference, so these lines do not call into the
    // parent yet.
    this.gameGatewayInterfaceProvider = new GameGatewayInterfaceProvider(builder.gameFlowComponent);
    this.contextProvider = new ContextProvider(builder.gameFlowComponent);
    // DoubleCheck wraps the factory so the preloader is created on first use and returned for
    // every later get(). Its double-checked locking yields one instance even if two threads ask at
    // once.
    this.provideImagesPreloaderProvider = DoubleCheck.provider(GameLogicModule_ProvideImagesPreloaderFactory.create(builder.gameLogicModule, contextProvider));
    this.observeSchedulerProvider = new ObserveSchedulerProvider(builder.gameFlowComponent);
    this.provideEmojiKeyboardEventsHolderProvider = DoubleCheck.provider(EmojisModule_ProvideEmojiKeyboardEventsHolderFactory.create(builder.emojisModule));
    this.provideGameFlowProvider = new ProvideGameFlowProvider(builder.gameFlowComponent);
    this.provideUserProvider = new ProvideUserProvider(builder.gameFlowComponent);
    this.provideMediaProvider = new ProvideMediaProvider(builder.gameFlowComponent);
    this.provideCustomModalUseCaseProvider = new ProvideCustomModalUseCaseProvider(builder.gameFlowComponent);
    this.networkDeeplinkExecutorProvider = new NetworkDeeplinkExecutorProvider(builder.gameFlowComponent);
    this.provideVerifyPurchaseUseCaseProvider = new ProvideVerifyPurchaseUseCaseProvider(builder.gameFlowComponent);
    this.loggerProvider = new LoggerProvider(builder.gameFlowComponent);
    // Must precede the purchases manager line, which takes provideBillingManagerProvider as an
    // input.
    this.provideBillingManagerProvider = DoubleCheck.provider(GameDeeplinkModule_ProvideBillingManagerFactory.create(builder.gameDeeplinkModule, loggerProvider));
    this.getUserBalanceUpdatesUseCaseProvider = new GetUserBalanceUpdatesUseCaseProvider(builder.gameFlowComponent);
    this.provideInAppPurchasesManagerProvider = DoubleCheck.provider(GameDeeplinkModule_ProvideInAppPurchasesManagerFactory.create(builder.gameDeeplinkModule, provideVerifyPurchaseUseCaseProvider, provideBillingManagerProvider, getUserBalanceUpdatesUseCaseProvider, observeSchedulerProvider));
    this.logoutUseCaseProvider = new LogoutUseCaseProvider(builder.gameFlowComponent);
    this.unauthorizedCallbackProvider = new UnauthorizedCallbackProvider(builder.gameFlowComponent);
    this.provideLogoutDeeplinkExecutorProvider = DoubleCheck.provider(GameDeeplinkModule_ProvideLogoutDeeplinkExecutorFactory.create(builder.gameDeeplinkModule, logoutUseCaseProvider, unauthorizedCallbackProvider));
    this.provideGameNavigationDeeplinkExecutorProvider = DoubleCheck.provider(GameDeeplinkModule_ProvideGameNavigationDeeplinkExecutorFactory.create(builder.gameDeeplinkModule));
    this.getUserUseCaseProvider = new GetUserUseCaseProvider(builder.gameFlowComponent);
    this.getUserCredsUseCaseProvider = new GetUserCredsUseCaseProvider(builder.gameFlowComponent);
    this.provideSettingsDeeplinkExecutorProvider = DoubleCheck.provider(GameDeeplinkModule_ProvideSettingsDeeplinkExecutorFactory.create(builder.gameDeeplinkModule, getUserUseCaseProvider, getUserCredsUseCaseProvider, observeSchedulerProvider));
    // All six providers named here must already be assigned. The custom modal feature, refresh
    // events and both presenter helpers depend on this executor in turn.
    this.provideDeeplinkExecutorProvider = DoubleCheck.provider(DynamicContentModule_ProvideDeeplinkExecutorFactory.create(builder.dynamicContentModule, networkDeeplinkExecutorProvider, observeSchedulerProvider, provideInAppPurchasesManagerProvider, provideLogoutDeeplinkExecutorProvider, provideGameNavigationDeeplinkExecutorProvider, provideSettingsDeeplinkExecutorProvider));
    this.provideCustomModalFeatureProvider = DoubleCheck.provider(GameDeeplinkModule_ProvideCustomModalFeatureFactory.create(builder.gameDeeplinkModule, provideCustomModalUseCaseProvider, observeSchedulerProvider, provideDeeplinkExecutorProvider));
    // Needs eight providers, including the custom modal feature from the previous line, which is
    // why it comes after it.
    this.provideGamePresenterProvider = DoubleCheck.provider(GameLogicModule_ProvideGamePresenterFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider, provideImagesPreloaderProvider, observeSchedulerProvider, provideEmojiKeyboardEventsHolderProvider, provideGameFlowProvider, provideUserProvider, provideMediaProvider, provideCustomModalFeatureProvider));
    this.provideVibratorProvider = DoubleCheck.provider(VibrationModule_ProvideVibratorFactory.create(builder.vibrationModule, contextProvider));
    this.provideAudioPlayerProvider = DoubleCheck.provider(GameLogicModule_ProvideAudioPlayerFactory.create(builder.gameLogicModule, contextProvider));
    // Combines the vibrator and audio player assigned just above into one confetti controller.
    // GameActivity receives that controller.
    this.provideConfettiControllerProvider = DoubleCheck.provider(GameLogicModule_ProvideConfettiControllerFactory.create(builder.gameLogicModule, provideVibratorProvider, provideAudioPlayerProvider));
    // The sound player depends on GameFlow as well as the context, so it is created only after the
    // GameFlow bridge exists.
    this.provideSoundPlayerProvider = DoubleCheck.provider(GameLogicModule_ProvideSoundPlayerFactory.create(builder.gameLogicModule, contextProvider, provideGameFlowProvider));
    this.userGatewayInterfaceProvider = new UserGatewayInterfaceProvider(builder.gameFlowComponent);
    this.createGameHolderProvider = new CreateGameHolderProvider(builder.gameFlowComponent);
    // The five submit-answer use cases for On The Money, Raise The Bar, Word Up, Hunt and IO all
    // take the same three inputs: the game gateway, the user gateway and the game holder bridge.
    this.provideFFSubmitAnswerUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideFFSubmitAnswerUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider, userGatewayInterfaceProvider, createGameHolderProvider));
    this.toastEventsUseCaseProvider = new ToastEventsUseCaseProvider(builder.gameFlowComponent);
    this.dynamicModulesStorageProvider = new DynamicModulesStorageProvider(builder.gameFlowComponent);
    // Must come before any round presenter, the interaction areas feature and the landscape
    // presenter, all of which take this provider.
    this.provideGameActionNeededUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideGameActionNeededUseCaseFactory.create(builder.gameLogicModule, toastEventsUseCaseProvider, provideGameFlowProvider, dynamicModulesStorageProvider));
    this.provideMarkRoundEndedUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideMarkRoundEndedUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider));
    this.provideOnTheMoneyPresenterProvider = DoubleCheck.provider(GameLogicModule_ProvideOnTheMoneyPresenterFactory.create(builder.gameLogicModule, provideSoundPlayerProvider, observeSchedulerProvider, provideFFSubmitAnswerUseCaseProvider, provideGameActionNeededUseCaseProvider, provideMarkRoundEndedUseCaseProvider, provideGameFlowProvider, provideUserProvider));
    this.provideRTBSubmitAnswerUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideRTBSubmitAnswerUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider, userGatewayInterfaceProvider, createGameHolderProvider));
    this.provideRaiseTheBarPresenterProvider = DoubleCheck.provider(GameLogicModule_ProvideRaiseTheBarPresenterFactory.create(builder.gameLogicModule, provideRTBSubmitAnswerUseCaseProvider, provideSoundPlayerProvider, provideVibratorProvider, observeSchedulerProvider, provideGameActionNeededUseCaseProvider, provideMarkRoundEndedUseCaseProvider, provideGameFlowProvider, provideUserProvider));
    this.provideWUSubmitAnswerUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideWUSubmitAnswerUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider, userGatewayInterfaceProvider, createGameHolderProvider));
    this.provideWordUpPresenterProvider = DoubleCheck.provider(GameLogicModule_ProvideWordUpPresenterFactory.create(builder.gameLogicModule, provideWUSubmitAnswerUseCaseProvider, provideSoundPlayerProvider, observeSchedulerProvider, provideGameActionNeededUseCaseProvider, provideMarkRoundEndedUseCaseProvider, provideGameFlowProvider, provideUserProvider));
    this.provideTHSubmitAnswerUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideTHSubmitAnswerUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider, userGatewayInterfaceProvider, createGameHolderProvider));
    // Hunt-specific waiting use case over the game gateway only, passed to the Hunt presenter with
    // the vibrator and sound player.
    this.provideFinishIncorrectHuntAnswerWaitingUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideFinishIncorrectHuntAnswerWaitingUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider));
    this.provideHuntPresenterProvider = DoubleCheck.provider(GameLogicModule_ProvideHuntPresenterFactory.create(builder.gameLogicModule, provideTHSubmitAnswerUseCaseProvider, provideSoundPlayerProvider, provideVibratorProvider, provideFinishIncorrectHuntAnswerWaitingUseCaseProvider, observeSchedulerProvider, provideGameActionNeededUseCaseProvider, provideMarkRoundEndedUseCaseProvider, provideGameFlowProvider));
    this.provideIOSubmitAnswerUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideIOSubmitAnswerUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider, userGatewayInterfaceProvider, createGameHolderProvider));
    this.provideIOPresenterProvider = DoubleCheck.provider(GameLogicModule_ProvideIOPresenterFactory.create(builder.gameLogicModule, provideIOSubmitAnswerUseCaseProvider, provideSoundPlayerProvider, observeSchedulerProvider, loggerProvider, provideGameActionNeededUseCaseProvider, provideMarkRoundEndedUseCaseProvider, provideGameFlowProvider));
    // Uses the DI-level shoutouts module from the Builder with only GameFlow and the scheduler as
    // inputs.
    this.provideShoutoutsPresenterProvider = DoubleCheck.provider(ShoutoutsModule_ProvideShoutoutsPresenterFactory.create(builder.shoutoutsModule, provideGameFlowProvider, observeSchedulerProvider));
    // Unlike the five submit use cases above, the Picture This send-answer use case takes the
    // current user bridge instead of the user gateway, alongside the game gateway and holder.
    this.provideSendAnswerUseCaseProvider = DoubleCheck.provider(PTModule_ProvideSendAnswerUseCaseFactory.create(builder.pTModule, gameGatewayInterfaceProvider, createGameHolderProvider, provideUserProvider));
    this.providePTFinishWaitingUseCaseProvider = DoubleCheck.provider(PTModule_ProvidePTFinishWaitingUseCaseFactory.create(builder.pTModule, gameGatewayInterfaceProvider));
    this.providePictureThisPresenterProvider = DoubleCheck.provider(PTModule_ProvidePictureThisPresenterFactory.create(builder.pTModule, provideGameFlowProvider, provideSoundPlayerProvider, observeSchedulerProvider, provideSendAnswerUseCaseProvider, providePTFinishWaitingUseCaseProvider, provideGameActionNeededUseCaseProvider, provideMarkRoundEndedUseCaseProvider));
    this.provideSendShoutoutUseCaseProvider = DoubleCheck.provider(Shoutout_ProvideSendShoutoutUseCaseFactory.create(builder.shoutout, gameGatewayInterfaceProvider));
    this.provideGetUpdateShoutoutsQueueEventsUseCaseProvider = DoubleCheck.provider(Shoutout_ProvideGetUpdateShoutoutsQueueEventsUseCaseFactory.create(builder.shoutout, gameGatewayInterfaceProvider));
    this.provideShoutoutDraftInProgressUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideShoutoutDraftInProgressUseCaseFactory.create(builder.gameLogicModule));
    this.provideShoutoutsInteractionModuleInfoProvider = new ProvideShoutoutsInteractionModuleInfoProvider(builder.gameFlowComponent);
    // Seven inputs come together here: user lookup, send and queue-update use cases, the shared
    // draft state, the domain shoutouts info, the scheduler and balance updates. All of them are
    // assigned above.
    this.provideShoutoutsModulePresenterProvider = DoubleCheck.provider(Shoutout_ProvideShoutoutsModulePresenterFactory.create(builder.shoutout, getUserUseCaseProvider, provideSendShoutoutUseCaseProvider, provideGetUpdateShoutoutsQueueEventsUseCaseProvider, provideShoutoutDraftInProgressUseCaseProvider, provideShoutoutsInteractionModuleInfoProvider, observeSchedulerProvider, getUserBalanceUpdatesUseCaseProvider));
    this.provideInteractionBarContentsProvider = new ProvideInteractionBarContentsProvider(builder.gameFlowComponent);
    this.provideMetaBarEventsUseCaseProvider = DoubleCheck.provider(MetaBarModule_ProvideMetaBarEventsUseCaseFactory.create(builder.metaBarModule));
    // Needs the bar contents bridge and the meta bar events use case from the two preceding lines,
    // plus the shared action-needed, draft and send-shoutout providers.
    this.provideInteractionAreasFeatureProvider = DoubleCheck.provider(GameLogicModule_ProvideInteractionAreasFeatureFactory.create(builder.gameLogicModule, observeSchedulerProvider, provideGameActionNeededUseCaseProvider, provideShoutoutDraftInProgressUseCaseProvider, provideSendShoutoutUseCaseProvider, provideInteractionBarContentsProvider, provideMetaBarEventsUseCaseProvider));
    this.provideModuleDeeplinkEventsProvider = DoubleCheck.provider(GameDeeplinkModule_ProvideModuleDeeplinkEventsFactory.create(builder.gameDeeplinkModule, provideGameNavigationDeeplinkExecutorProvider));
    this.socketConnectionHolderProvider = new SocketConnectionHolderProvider(builder.gameFlowComponent);
    // Emoji chain order matters: socket holder, then gateway, then the message source and send use
    // case, then the chat presenter that takes both.
    this.provideEmojiGatewayProvider = DoubleCheck.provider(EmojisModule_ProvideEmojiGatewayFactory.create(builder.emojisModule, socketConnectionHolderProvider));
    this.provideEmojiMessagesSourceProvider = DoubleCheck.provider(EmojisModule_ProvideEmojiMessagesSourceFactory.create(builder.emojisModule, provideEmojiGatewayProvider));
    this.provideSendEmojiChatMessageUseCaseProvider = DoubleCheck.provider(EmojisModule_ProvideSendEmojiChatMessageUseCaseFactory.create(builder.emojisModule, provideEmojiGatewayProvider));
    // The chat presenter shares the keyboard events holder with the game and keyboard presenters.
    this.provideEmojiChatPresenterProvider = DoubleCheck.provider(EmojisModule_ProvideEmojiChatPresenterFactory.create(builder.emojisModule, provideEmojiMessagesSourceProvider, provideSendEmojiChatMessageUseCaseProvider, observeSchedulerProvider, provideEmojiKeyboardEventsHolderProvider));
    this.provideEmojiModuleInfoProvider = DoubleCheck.provider(GameLogicModule_ProvideEmojiModuleInfoFactory.create(builder.gameLogicModule, provideInteractionBarContentsProvider));
    // The keyboard presenter takes the emoji module info from the previous line and the shared
    // keyboard events holder, but no scheduler.
    this.provideEmojiKeyboardPresenterProvider = DoubleCheck.provider(EmojisModule_ProvideEmojiKeyboardPresenterFactory.create(builder.emojisModule, provideEmojiModuleInfoProvider, provideEmojiKeyboardEventsHolderProvider));
    this.provideLandscapeGamePresenterProvider = DoubleCheck.provider(LandscapeModule_ProvideLandscapeGamePresenterFactory.create(builder.landscapeModule, observeSchedulerProvider, provideGameFlowProvider, provideGameActionNeededUseCaseProvider));
    this.provideExitGameUseCaseProvider = DoubleCheck.provider(GameLogicModule_ProvideExitGameUseCaseFactory.create(builder.gameLogicModule, gameGatewayInterfaceProvider, provideGameFlowProvider));
    // The exit use case on the line above must exist first because the video controls presenter
    // takes it.
    this.provideVideoControlsPresenterProvider = DoubleCheck.provider(GameLogicModule_ProvideVideoControlsPresenterFactory.create(builder.gameLogicModule, observeSchedulerProvider, provideExitGameUseCaseProvider));
    // Stored rather than wrapped in a Provider, since the dynamic content presenter is obtained
    // per injection.
    this.dynamicContentModule = builder.dynamicContentModule;
    // The meta bar presenter shares the meta bar events use case with the interaction areas
    // feature.
    this.provideMetaBarPresenterProvider = DoubleCheck.provider(MetaBarModule_ProvideMetaBarPresenterFactory.create(builder.metaBarModule, provideGameFlowProvider, observeSchedulerProvider, dynamicModulesStorageProvider, provideMetaBarEventsUseCaseProvider));
    this.genericPageModule = builder.genericPageModule;
    this.homeAPIProvider = new HomeAPIProvider(builder.gameFlowComponent);
    this.provideLobbyGatewayProvider = DoubleCheck.provider(GenericPageModule_ProvideLobbyGatewayFactory.create(builder.genericPageModule, homeAPIProvider));
    // Lobby info use case built over the memoized lobby gateway. Template container presenters are
    // obtained per fragment, but every one shares this instance and the refresh events below.
    this.provideGetLobbyInfoUseCaseProvider = DoubleCheck.provider(GenericPageModule_ProvideGetLobbyInfoUseCaseFactory.create(builder.genericPageModule, provideLobbyGatewayProvider));
    this.provideRefreshViewTypeEventsProvider = DoubleCheck.provider(GenericPageModule_ProvideRefreshViewTypeEventsFactory.create(builder.genericPageModule, provideDeeplinkExecutorProvider));
  }

  /**
   * Each inject overload forwards to a private helper that returns the instance; the return value
   * is dropped here.
   */
  @Override
  public void inject(GameActivity activity) {
    injectGameActivity(activity);
  }

  @Override
  public void inject(OnTheMoneyView view) {
    injectOnTheMoneyView(view);
  }

  @Override
  public void inject(RaiseTheBarView view) {
    injectRaiseTheBarView(view);
  }

  @Override
  public void inject(WordUpView view) {
    injectWordUpView(view);
  }

  /**
   * The Word Up result view gets no presenter, only the shared sound player and vibration manager.
   */
  @Override
  public void inject(WURoundResultView view) {
    injectWURoundResultView(view);
  }

  @Override
  public void inject(TheHuntGameView view) {
    injectTheHuntGameView(view);
  }

  @Override
  public void inject(IOView view) {
    injectIOView(view);
  }

  /**
   * The container receives the same IOPresenter as IOView.
   */
  @Override
  public void inject(IOViewContainer container) {
    injectIOViewContainer(container);
  }

  @Override
  public void inject(ShoutoutsView view) {
    injectShoutoutsView(view);
  }

  @Override
  public void inject(PictureThisView view) {
    injectPictureThisView(view);
  }

  /**
   * The answer widget receives only the shared sound player.
   */
  @Override
  public void inject(PTAnswerView view) {
    injectPTAnswerView(view);
  }

  @Override
  public void inject(ShoutoutsModuleView view) {
    injectShoutoutsModuleView(view);
  }

  @Override
  public void inject(InteractionAreasController controller) {
    injectInteractionAreasController(controller);
  }

  @Override
  public void inject(EmojiChatView view) {
    injectEmojiChatView(view);
  }

  @Override
  public void inject(EmojiKeyboardView view) {
    injectEmojiKeyboardView(view);
  }

  @Override
  public void inject(LandscapeGameView view) {
    injectLandscapeGameView(view);
  }

  @Override
  public void inject(HostVideoControlsView view) {
    injectHostVideoControlsView(view);
  }

  /**
   * Unlike most overloads, this one goes through a helper that asks the module for a presenter at
   * injection time.
   */
  @Override
  public void inject(DynamicContentModuleView view) {
    injectDynamicContentModuleView(view);
  }

  @Override
  public void inject(MetaBarContainerView view) {
    injectMetaBarContainerView(view);
  }

  /**
   * The fragment's presenter is also obtained at injection time from the generic page module.
   */
  @Override
  public void inject(GameGenericTemplateContainerFragment fragment) {
    injectGameGenericTemplateContainerFragment(fragment);
  }

  /**
   * Returns the memoized vibration manager, the same object injected into the views and presenters
   * that take one.
   */
  @Override
  public VibrationManagerInterface provideVibrationManager() {
    return provideVibratorProvider.get();
  }

  /**
   * Fills base-class notification services first, then the presenter, confetti controller and
   * media type. The two services and the media are read from the parent on every call. A null from
   * the parent throws before the remaining fields are set, leaving the activity partly injected.
   */
  private GameActivity injectGameActivity(GameActivity instance) {
    BaseActivityWithNotifications_MembersInjector.injectConnectivityNotificationsService(instance, Preconditions.checkNotNull(gameFlowComponent.connectivityNotificationsService(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityWithNotifications_MembersInjector.injectInAppNotificationsService(instance, Preconditions.checkNotNull(gameFlowComponent.inAppNotificationsService(), "Cannot return null from a non-@Nullable component method"));
    GameActivity_MembersInjector.injectPresenter(instance, provideGamePresenterProvider.get());
    GameActivity_MembersInjector.injectConfettiController(instance, provideConfettiControllerProvider.get());
    // Calls the parent's provideMedia directly, the same method ProvideMediaProvider calls for the
    // game presenter.
    GameActivity_MembersInjector.injectMediaType(instance, Preconditions.checkNotNull(gameFlowComponent.provideMedia(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OnTheMoneyView injectOnTheMoneyView(OnTheMoneyView instance) {
    OnTheMoneyView_MembersInjector.injectPresenter(instance, provideOnTheMoneyPresenterProvider.get());
    return instance;
  }

  private RaiseTheBarView injectRaiseTheBarView(RaiseTheBarView instance) {
    RaiseTheBarView_MembersInjector.injectPresenter(instance, provideRaiseTheBarPresenterProvider.get());
    return instance;
  }

  private WordUpView injectWordUpView(WordUpView instance) {
    WordUpView_MembersInjector.injectPresenter(instance, provideWordUpPresenterProvider.get());
    return instance;
  }

  /**
   * Both values are shared instances, so this view plays through the same sound player and
   * vibrator as the round presenters.
   */
  private WURoundResultView injectWURoundResultView(WURoundResultView instance) {
    WURoundResultView_MembersInjector.injectSoundPlayer(instance, provideSoundPlayerProvider.get());
    WURoundResultView_MembersInjector.injectVibrationManager(instance, provideVibratorProvider.get());
    return instance;
  }

  private TheHuntGameView injectTheHuntGameView(TheHuntGameView instance) {
    TheHuntGameView_MembersInjector.injectPresenter(instance, provideHuntPresenterProvider.get());
    return instance;
  }

  private IOView injectIOView(IOView instance) {
    IOView_MembersInjector.injectPresenter(instance, provideIOPresenterProvider.get());
    return instance;
  }

  /**
   * Same memoized IOPresenter that injectIOView supplies.
   */
  private IOViewContainer injectIOViewContainer(IOViewContainer instance) {
    IOViewContainer_MembersInjector.injectPresenter(instance, provideIOPresenterProvider.get());
    return instance;
  }

  private ShoutoutsView injectShoutoutsView(ShoutoutsView instance) {
    ShoutoutsView_MembersInjector.injectPresenter(instance, provideShoutoutsPresenterProvider.get());
    return instance;
  }

  /**
   * The sound player set here is the same object the Picture This presenter received at
   * construction.
   */
  private PictureThisView injectPictureThisView(PictureThisView instance) {
    PictureThisView_MembersInjector.injectSoundPlayer(instance, provideSoundPlayerProvider.get());
    PictureThisView_MembersInjector.injectPresenter(instance, providePictureThisPresenterProvider.get());
    return instance;
  }

  private PTAnswerView injectPTAnswerView(PTAnswerView instance) {
    PTAnswerView_MembersInjector.injectSoundPlayer(instance, provideSoundPlayerProvider.get());
    return instance;
  }

  private ShoutoutsModuleView injectShoutoutsModuleView(ShoutoutsModuleView instance) {
    ShoutoutsModuleView_MembersInjector.injectPresenter(instance, provideShoutoutsModulePresenterProvider.get());
    return instance;
  }

  /**
   * Gives the controller the interaction areas feature as its delegate and the ModuleType stream
   * built from the in-game navigation executor.
   */
  private InteractionAreasController injectInteractionAreasController(InteractionAreasController instance) {
    InteractionAreasController_MembersInjector.injectDelegate(instance, provideInteractionAreasFeatureProvider.get());
    InteractionAreasController_MembersInjector.injectModuleDeeplinkEvents(instance, provideModuleDeeplinkEventsProvider.get());
    return instance;
  }

  private EmojiChatView injectEmojiChatView(EmojiChatView instance) {
    EmojiChatView_MembersInjector.injectPresenter(instance, provideEmojiChatPresenterProvider.get());
    return instance;
  }

  private EmojiKeyboardView injectEmojiKeyboardView(EmojiKeyboardView instance) {
    EmojiKeyboardView_MembersInjector.injectPresenter(instance, provideEmojiKeyboardPresenterProvider.get());
    return instance;
  }

  private LandscapeGameView injectLandscapeGameView(LandscapeGameView instance) {
    LandscapeGameView_MembersInjector.injectPresenter(instance, provideLandscapeGamePresenterProvider.get());
    return instance;
  }

  private HostVideoControlsView injectHostVideoControlsView(HostVideoControlsView instance) {
    HostVideoControlsView_MembersInjector.injectPresenter(instance, provideVideoControlsPresenterProvider.get());
    return instance;
  }

  /**
   * Takes the presenter from getDynamicContentModulePresenter on each call rather than from a
   * cached Provider, while the deeplink executor inside it is shared.
   */
  private DynamicContentModuleView injectDynamicContentModuleView(DynamicContentModuleView instance) {
    DynamicContentModuleView_MembersInjector.injectPresenter(instance, getDynamicContentModulePresenter());
    return instance;
  }

  private MetaBarContainerView injectMetaBarContainerView(MetaBarContainerView instance) {
    MetaBarContainerView_MembersInjector.injectPresenter(instance, provideMetaBarPresenterProvider.get());
    return instance;
  }

  private GameGenericTemplateContainerFragment injectGameGenericTemplateContainerFragment(
      GameGenericTemplateContainerFragment instance) {
    // Same per-injection path through getTemplateContainerPresenter.
    GenericTemplateContainerFragment_MembersInjector.injectPresenterImpl(instance, getTemplateContainerPresenter());
    return instance;
  }

  /**
   * Collects module instances and the parent component. Setters reject null and return the builder
   * so calls can be chained, and a setter called twice keeps the last value.
   */
  public static final class Builder {
    private GenericPageModule genericPageModule;

    private GameLogicModule gameLogicModule;

    private DynamicContentModule dynamicContentModule;

    private VibrationModule vibrationModule;

    /**
     * Fully qualified because the domain ShoutoutsModule imported above shares the simple name.
     */
    private team.uptech.strimmerz.di.authorized.game_flow.ShoutoutsModule shoutoutsModule;

    private PTModule pTModule;

    private Shoutout shoutout;

    private LandscapeModule landscapeModule;

    private EmojisModule emojisModule;

    private GameDeeplinkModule gameDeeplinkModule;

    private MetaBarModule metaBarModule;

    /**
     * Required; build() throws if it was never set.
     */
    private GameFlowComponent gameFlowComponent;

    private Builder() {
    }

    /**
     * Puts a default-constructed instance in every optional module slot left unset, then checks
     * the two required parts. If gameDeeplinkModule is missing, gameLogicModule and emojisModule
     * have already been defaulted on this builder when the exception is thrown. Calling build()
     * again yields a separate component with its own memoized objects but the same module
     * instances.
     */
    public InGameComponent build() {
      if (gameLogicModule == null) {
        this.gameLogicModule = new GameLogicModule();
      }
      if (emojisModule == null) {
        this.emojisModule = new EmojisModule();
      }
      // No default exists for this module; when it is unset, build() throws IllegalStateException
      // naming the class by its canonical name.
      if (gameDeeplinkModule == null) {
        throw new IllegalStateException(GameDeeplinkModule.class.getCanonicalName() + " must be set");
      }
      if (dynamicContentModule == null) {
        this.dynamicContentModule = new DynamicContentModule();
      }
      if (vibrationModule == null) {
        this.vibrationModule = new VibrationModule();
      }
      if (shoutoutsModule == null) {
        this.shoutoutsModule = new team.uptech.strimmerz.di.authorized.game_flow.ShoutoutsModule();
      }
      if (pTModule == null) {
        this.pTModule = new PTModule();
      }
      if (shoutout == null) {
        this.shoutout = new Shoutout();
      }
      if (metaBarModule == null) {
        this.metaBarModule = new MetaBarModule();
      }
      if (landscapeModule == null) {
        this.landscapeModule = new LandscapeModule();
      }
      if (genericPageModule == null) {
        this.genericPageModule = new GenericPageModule();
      }
      // The parent component is the source of every bridge value, so it is checked last and has no
      // default.
      if (gameFlowComponent == null) {
        throw new IllegalStateException(GameFlowComponent.class.getCanonicalName() + " must be set");
      }
      // The private constructor reads this builder's fields, which are all non-null at this point.
      return new DaggerInGameComponent(this);
    }

    public Builder vibrationModule(VibrationModule vibrationModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a setter cannot clear a
      // module; leaving it unset is the only way to get the default.
      this.vibrationModule = Preconditions.checkNotNull(vibrationModule);
      return this;
    }

    public Builder shoutoutsModule(team.uptech.strimmerz.di.authorized.game_flow.ShoutoutsModule shoutoutsModule) {
      this.shoutoutsModule = Preconditions.checkNotNull(shoutoutsModule);
      return this;
    }

    public Builder pTModule(PTModule pTModule) {
      this.pTModule = Preconditions.checkNotNull(pTModule);
      return this;
    }

    public Builder shoutout(Shoutout shoutout) {
      this.shoutout = Preconditions.checkNotNull(shoutout);
      return this;
    }

    public Builder emojisModule(EmojisModule emojisModule) {
      this.emojisModule = Preconditions.checkNotNull(emojisModule);
      return this;
    }

    public Builder landscapeModule(LandscapeModule landscapeModule) {
      this.landscapeModule = Preconditions.checkNotNull(landscapeModule);
      return this;
    }

    public Builder dynamicContentModule(DynamicContentModule dynamicContentModule) {
      this.dynamicContentModule = Preconditions.checkNotNull(dynamicContentModule);
      return this;
    }

    public Builder gameLogicModule(GameLogicModule gameLogicModule) {
      this.gameLogicModule = Preconditions.checkNotNull(gameLogicModule);
      return this;
    }

    /**
     * Required module with no default in build().
     */
    public Builder gameDeeplinkModule(GameDeeplinkModule gameDeeplinkModule) {
      this.gameDeeplinkModule = Preconditions.checkNotNull(gameDeeplinkModule);
      return this;
    }

    public Builder metaBarModule(MetaBarModule metaBarModule) {
      this.metaBarModule = Preconditions.checkNotNull(metaBarModule);
      return this;
    }

    public Builder genericPageModule(GenericPageModule genericPageModule) {
      this.genericPageModule = Preconditions.checkNotNull(genericPageModule);
      return this;
    }

    /**
     * Required parent component; every bridge provider and the injection helpers read from it.
     */
    public Builder gameFlowComponent(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = Preconditions.checkNotNull(gameFlowComponent);
      return this;
    }
  }

  /**
   * Pattern shared by all nested providers below: a static class holding only the parent
   * reference, whose get() calls one parent method and turns a null result into
   * NullPointerException. Nothing is cached here, so reuse depends on the parent.
   */
  private static class GameGatewayInterfaceProvider implements Provider<GameGatewayInterface> {
    private final GameFlowComponent gameFlowComponent;

    GameGatewayInterfaceProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public GameGatewayInterface get() {
      // Runs on every get(), including when a memoized consumer is first built; the message states
      // the non-null contract of the parent method.
      return Preconditions.checkNotNull(gameFlowComponent.gameGatewayInterface(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Context bridge read once by each memoized consumer: the images preloader, vibrator, audio
   * player and sound player.
   */
  private static class ContextProvider implements Provider<Context> {
    private final GameFlowComponent gameFlowComponent;

    ContextProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(gameFlowComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The two presenter helpers call the parent's observeScheduler directly instead of using this
   * bridge, but the result is the same parent call.
   */
  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final GameFlowComponent gameFlowComponent;

    ObserveSchedulerProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(gameFlowComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * GameFlow bridge; a null from provideGameFlow surfaces when the first consumer that needs it is
   * built.
   */
  private static class ProvideGameFlowProvider implements Provider<GameFlow> {
    private final GameFlowComponent gameFlowComponent;

    ProvideGameFlowProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public GameFlow get() {
      return Preconditions.checkNotNull(gameFlowComponent.provideGameFlow(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * User bridge feeding the game presenter, the On The Money, Raise The Bar and Word Up
   * presenters, and the Picture This send-answer use case.
   */
  private static class ProvideUserProvider implements Provider<User> {
    private final GameFlowComponent gameFlowComponent;

    ProvideUserProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public User get() {
      return Preconditions.checkNotNull(gameFlowComponent.provideUser(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used for the game presenter; injectGameActivity calls the same parent method directly.
   */
  private static class ProvideMediaProvider implements Provider<Media> {
    private final GameFlowComponent gameFlowComponent;

    ProvideMediaProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public Media get() {
      return Preconditions.checkNotNull(gameFlowComponent.provideMedia(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the custom modal feature, which the game presenter then receives.
   */
  private static class ProvideCustomModalUseCaseProvider implements Provider<CustomModalUseCase> {
    private final GameFlowComponent gameFlowComponent;

    ProvideCustomModalUseCaseProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public CustomModalUseCase get() {
      return Preconditions.checkNotNull(gameFlowComponent.provideCustomModalUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Network executor folded into the central deeplink executor together with five other executors.
   */
  private static class NetworkDeeplinkExecutorProvider implements Provider<NetworkDeeplinkExecutorInterface> {
    private final GameFlowComponent gameFlowComponent;

    NetworkDeeplinkExecutorProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public NetworkDeeplinkExecutorInterface get() {
      return Preconditions.checkNotNull(gameFlowComponent.networkDeeplinkExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only consumer is the in-app purchases manager.
   */
  private static class ProvideVerifyPurchaseUseCaseProvider implements Provider<VerifyPurchaseUseCase> {
    private final GameFlowComponent gameFlowComponent;

    ProvideVerifyPurchaseUseCaseProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public VerifyPurchaseUseCase get() {
      return Preconditions.checkNotNull(gameFlowComponent.provideVerifyPurchaseUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Logger for the billing manager and the IO presenter.
   */
  private static class LoggerProvider implements Provider<Logger> {
    private final GameFlowComponent gameFlowComponent;

    LoggerProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(gameFlowComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Balance updates go to both the purchases manager and the shoutouts module presenter.
   */
  private static class GetUserBalanceUpdatesUseCaseProvider implements Provider<GetUserBalanceUpdatesUseCase> {
    private final GameFlowComponent gameFlowComponent;

    GetUserBalanceUpdatesUseCaseProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public GetUserBalanceUpdatesUseCase get() {
      return Preconditions.checkNotNull(gameFlowComponent.getUserBalanceUpdatesUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Logout use case consumed only by the logout deeplink executor.
   */
  private static class LogoutUseCaseProvider implements Provider<LogoutUseCase> {
    private final GameFlowComponent gameFlowComponent;

    LogoutUseCaseProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public LogoutUseCase get() {
      return Preconditions.checkNotNull(gameFlowComponent.logoutUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns a Kotlin Function0 callback that the logout deeplink executor receives alongside the
   * logout use case.
   */
  private static class UnauthorizedCallbackProvider implements Provider<Function0<Unit>> {
    private final GameFlowComponent gameFlowComponent;

    UnauthorizedCallbackProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public Function0<Unit> get() {
      return Preconditions.checkNotNull(gameFlowComponent.unauthorizedCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * User lookup for the settings deeplink executor and the shoutouts module presenter.
   */
  private static class GetUserUseCaseProvider implements Provider<GetUserUseCase> {
    private final GameFlowComponent gameFlowComponent;

    GetUserUseCaseProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public GetUserUseCase get() {
      return Preconditions.checkNotNull(gameFlowComponent.getUserUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Credentials use case consumed only by the settings deeplink executor.
   */
  private static class GetUserCredsUseCaseProvider implements Provider<GetUserCredentialsUseCase> {
    private final GameFlowComponent gameFlowComponent;

    GetUserCredsUseCaseProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public GetUserCredentialsUseCase get() {
      return Preconditions.checkNotNull(gameFlowComponent.getUserCredsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * User gateway for the five submit-answer use cases that share one input shape.
   */
  private static class UserGatewayInterfaceProvider implements Provider<UserGatewayInterface> {
    private final GameFlowComponent gameFlowComponent;

    UserGatewayInterfaceProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public UserGatewayInterface get() {
      return Preconditions.checkNotNull(gameFlowComponent.userGatewayInterface(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holder bridge for the five submit use cases and the Picture This send-answer use case;
   * getTemplateContainerPresenter calls the same parent method directly.
   */
  private static class CreateGameHolderProvider implements Provider<GameHolder> {
    private final GameFlowComponent gameFlowComponent;

    CreateGameHolderProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public GameHolder get() {
      return Preconditions.checkNotNull(gameFlowComponent.createGameHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Toast events go only into the action-needed use case.
   */
  private static class ToastEventsUseCaseProvider implements Provider<ToastEventsUseCase> {
    private final GameFlowComponent gameFlowComponent;

    ToastEventsUseCaseProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public ToastEventsUseCase get() {
      return Preconditions.checkNotNull(gameFlowComponent.toastEventsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Storage for the action-needed use case and the meta bar presenter;
   * getDynamicContentModulePresenter reads the same parent method directly.
   */
  private static class DynamicModulesStorageProvider implements Provider<DynamicModulesStorage> {
    private final GameFlowComponent gameFlowComponent;

    DynamicModulesStorageProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public DynamicModulesStorage get() {
      return Preconditions.checkNotNull(gameFlowComponent.dynamicModulesStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the domain-level shoutouts description consumed by the shoutouts module presenter.
   */
  private static class ProvideShoutoutsInteractionModuleInfoProvider implements Provider<ShoutoutsModule> {
    private final GameFlowComponent gameFlowComponent;

    ProvideShoutoutsInteractionModuleInfoProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public ShoutoutsModule get() {
      return Preconditions.checkNotNull(gameFlowComponent.provideShoutoutsInteractionModuleInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bar contents feed both the interaction areas feature and the emoji module info.
   */
  private static class ProvideInteractionBarContentsProvider implements Provider<InteractionBarContents> {
    private final GameFlowComponent gameFlowComponent;

    ProvideInteractionBarContentsProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public InteractionBarContents get() {
      return Preconditions.checkNotNull(gameFlowComponent.provideInteractionBarContents(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Socket holder consumed only when the emoji gateway is first built.
   */
  private static class SocketConnectionHolderProvider implements Provider<SocketConnectionHolder> {
    private final GameFlowComponent gameFlowComponent;

    SocketConnectionHolderProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public SocketConnectionHolder get() {
      return Preconditions.checkNotNull(gameFlowComponent.socketConnectionHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * HomeAPI consumed only by the lobby gateway in the generic page chain.
   */
  private static class HomeAPIProvider implements Provider<HomeAPI> {
    private final GameFlowComponent gameFlowComponent;

    HomeAPIProvider(GameFlowComponent gameFlowComponent) {
      this.gameFlowComponent = gameFlowComponent;
    }

    @Override
    public HomeAPI get() {
      return Preconditions.checkNotNull(gameFlowComponent.homeAPI(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
