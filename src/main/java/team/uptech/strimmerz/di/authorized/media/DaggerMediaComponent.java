/*
 * Builds the media screen's object graph and injects it into a MediaActivity. A Builder takes a
 * MediaModule and an AuthorizedComponent, and both are required. initialize then wraps each value
 * the parent component exposes in a small Provider that asks the parent again on every get and
 * rejects null. It also chains the MediaModule factories into one another, wrapping each in
 * DoubleCheck so its result is made once per component. Nothing is built until inject runs. The
 * presenter provider then pulls the join-game, deeplink-delegate and custom-modal features, which
 * pull their own inputs, down to the parent's methods.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import team.uptech.strimmerz.di.authorized.AuthorizedComponent;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase;
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications_MembersInjector;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor;
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor;
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface;
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager;
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface;
import team.uptech.strimmerz.presentation.screens.media.MediaActivity;
import team.uptech.strimmerz.presentation.screens.media.MediaActivity_MembersInjector;
import team.uptech.strimmerz.presentation.screens.media.MediaPresenter;
import team.uptech.strimmerz.utils.Logger;

/**
 * Holds one provider per dependency. initialize fills every field once and nothing reassigns them,
 * so one component instance always hands out the same cached module objects.
 */
public final class DaggerMediaComponent implements MediaComponent {
  private CreateGameHolderProvider createGameHolderProvider;

  private DeeplinkStorageProvider deepkinkStorageProvider;

  private GetUserBalanceUpdatesUseCaseProvider getUserBalanceUpdatesUseCaseProvider;

  private Provider<BillingManagerInterface> provideBillingManagerProvider;

  private Provider<CustomModalFeatureInterface> provideCustomModalFeatureProvider;

  private ProvideCustomModalUseCaseProvider provideCustomModalUseCaseProvider;

  private Provider<DeeplinkExecutorDelegate> provideDeeplinkExecutorDelegateProvider;

  private Provider<InAppPurchasesManager> provideInAppPurchasesManagerProvider;

  private Provider<JoinGameFeatureInterface> provideJoinGamePresenterProvider;

  private Provider<LogoutDeeplinkExecutor> provideLogoutDeeplinkExecutorProvider;

  private Provider<MediaPresenter> provideMediaPresenterProvider;

  private Provider<SettingsDeeplinkExecutor> provideSettingsDeeplinkExecutorProvider;

  private ProvideVerifyPurchaseUseCaseProvider provideVerifyPurchaseUseCaseProvider;

  private LogoutUseCaseProvider logoutUseCaseProvider;

  private DeclineJoinGameUseCaseProvider declineJoinGameUseCaseProvider;

  private JoinGameCallbackProvider joinGameCallbackProvider;

  private NoGameCallbackProvider noGameCallbackProvider;

  private GetUserCredsUseCaseProvider getUserCredsUseCaseProvider;

  private LoggerProvider loggerProvider;

  private NetworkDeeplinkExecutorProvider networkDeeplinkExecutorProvider;

  private UnauthorizedCallbackProvider unauthorizedCallbackProvider;

  private GetUserUseCaseProvider getUserUseCaseProvider;

  private ObserveSchedulerProvider observeSchedulerProvider;

  /**
   * Kept for injectMediaActivity, which reads the two notification services and the videos cache
   * straight from the parent instead of through a provider field.
   */
  private AuthorizedComponent authorizedComponent;

  /**
   * Only Builder.build reaches this, and it has already checked that both the module and the
   * parent are set.
   */
  private DaggerMediaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a factory's create call captures whatever provider objects exist at that
   * moment. Each provider must therefore be assigned before the line that passes it on. For
   * example, loggerProvider is assigned before the billing manager, and the billing manager before
   * the in-app purchases manager. Moving a line below its first use would hand the factory a null
   * field.
   */
  private void initialize(final Builder builder) {
    this.authorizedComponent = builder.authorizedComponent;
    // Shared by six of the module factories below. It does not cache, so each consumer gets
    // whatever scheduler the parent returns at the time of its get.
    this.observeSchedulerProvider = new ObserveSchedulerProvider(builder.authorizedComponent);
    this.createGameHolderProvider = new CreateGameHolderProvider(builder.authorizedComponent);
    this.getUserUseCaseProvider = new GetUserUseCaseProvider(builder.authorizedComponent);
    this.networkDeeplinkExecutorProvider = new NetworkDeeplinkExecutorProvider(builder.authorizedComponent);
    this.deepkinkStorageProvider = new DeeplinkStorageProvider(builder.authorizedComponent);
    this.provideVerifyPurchaseUseCaseProvider = new ProvideVerifyPurchaseUseCaseProvider(builder.authorizedComponent);
    this.loggerProvider = new LoggerProvider(builder.authorizedComponent);
    // The first get calls the module with the logger current at that moment. Every later get
    // returns that same billing manager.
    this.provideBillingManagerProvider = DoubleCheck.provider(MediaModule_ProvideBillingManagerFactory.create(builder.mediaModule, loggerProvider));
    this.getUserBalanceUpdatesUseCaseProvider = new GetUserBalanceUpdatesUseCaseProvider(builder.authorizedComponent);
    // Receives the cached billing-manager provider rather than the raw factory, so the purchases
    // manager works with the single billing manager this component holds.
    this.provideInAppPurchasesManagerProvider = DoubleCheck.provider(MediaModule_ProvideInAppPurchasesManagerFactory.create(builder.mediaModule, provideVerifyPurchaseUseCaseProvider, provideBillingManagerProvider, getUserBalanceUpdatesUseCaseProvider, observeSchedulerProvider));
    this.logoutUseCaseProvider = new LogoutUseCaseProvider(builder.authorizedComponent);
    this.unauthorizedCallbackProvider = new UnauthorizedCallbackProvider(builder.authorizedComponent);
    // The logout executor is built from the parent's logout use case and its unauthorized
    // callback, and DoubleCheck keeps it to one instance.
    this.provideLogoutDeeplinkExecutorProvider = DoubleCheck.provider(MediaModule_ProvideLogoutDeeplinkExecutorFactory.create(builder.mediaModule, logoutUseCaseProvider, unauthorizedCallbackProvider));
    this.getUserCredsUseCaseProvider = new GetUserCredsUseCaseProvider(builder.authorizedComponent);
    // Reads user, credentials and scheduler through three uncached parent-backed providers, but
    // the executor itself is made once.
    this.provideSettingsDeeplinkExecutorProvider = DoubleCheck.provider(MediaModule_ProvideSettingsDeeplinkExecutorFactory.create(builder.mediaModule, getUserUseCaseProvider, getUserCredsUseCaseProvider, observeSchedulerProvider));
    // The delegate sits on top of the network executor, deeplink storage, purchases manager and
    // the logout and settings executors. It is then handed to the join-game, custom-modal and
    // media presenter factories, so all three share one delegate instance.
    this.provideDeeplinkExecutorDelegateProvider = DoubleCheck.provider(MediaModule_ProvideDeeplinkExecutorDelegateFactory.create(builder.mediaModule, networkDeeplinkExecutorProvider, observeSchedulerProvider, deepkinkStorageProvider, provideInAppPurchasesManagerProvider, provideLogoutDeeplinkExecutorProvider, provideSettingsDeeplinkExecutorProvider));
    this.declineJoinGameUseCaseProvider = new DeclineJoinGameUseCaseProvider(builder.authorizedComponent);
    this.joinGameCallbackProvider = new JoinGameCallbackProvider(builder.authorizedComponent);
    this.noGameCallbackProvider = new NoGameCallbackProvider(builder.authorizedComponent);
    // Besides the shared delegate and scheduler, this takes the game holder, the decline use case
    // and both join and no-game callbacks from the parent.
    this.provideJoinGamePresenterProvider = DoubleCheck.provider(MediaModule_ProvideJoinGamePresenterFactory.create(builder.mediaModule, createGameHolderProvider, getUserUseCaseProvider, provideDeeplinkExecutorDelegateProvider, declineJoinGameUseCaseProvider, observeSchedulerProvider, joinGameCallbackProvider, noGameCallbackProvider));
    this.provideCustomModalUseCaseProvider = new ProvideCustomModalUseCaseProvider(builder.authorizedComponent);
    this.provideCustomModalFeatureProvider = DoubleCheck.provider(MediaModule_ProvideCustomModalFeatureFactory.create(builder.mediaModule, provideCustomModalUseCaseProvider, observeSchedulerProvider, provideDeeplinkExecutorDelegateProvider));
    // Root of the chain. Its first get triggers creation of the join-game feature, the delegate,
    // the custom-modal feature and, through them, every cached object above.
    this.provideMediaPresenterProvider = DoubleCheck.provider(MediaModule_ProvideMediaPresenterFactory.create(builder.mediaModule, observeSchedulerProvider, provideJoinGamePresenterProvider, provideDeeplinkExecutorDelegateProvider, provideCustomModalFeatureProvider));
  }

  @Override
  public void inject(MediaActivity activity) {
    injectMediaActivity(activity);
  }

  /**
   * Sets the base-class notification services first, then the presenter, then the videos cache.
   * Each value read from the parent is null-checked, and a null makes Preconditions throw a
   * NullPointerException carrying the message shown.
   */
  private MediaActivity injectMediaActivity(MediaActivity instance) {
    BaseActivityWithNotifications_MembersInjector.injectConnectivityNotificationsService(instance, Preconditions.checkNotNull(authorizedComponent.connectivityNotificationsService(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityWithNotifications_MembersInjector.injectInAppNotificationsService(instance, Preconditions.checkNotNull(authorizedComponent.inAppNotificationsService(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes from a DoubleCheck provider. Injecting two activities through the same
    // component therefore gives both the same presenter object.
    MediaActivity_MembersInjector.injectPresenter(instance, provideMediaPresenterProvider.get());
    MediaActivity_MembersInjector.injectVideosCache(instance, Preconditions.checkNotNull(authorizedComponent.videosCache(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters reject null at once, and build rejects any input never set. Calling a setter
   * twice keeps the last value.
   */
  public static final class Builder {
    private MediaModule mediaModule;

    private AuthorizedComponent authorizedComponent;

    private Builder() {
    }

    /**
     * For example, builder().authorizedComponent(c).build() without mediaModule throws
     * IllegalStateException with MediaModule's canonical name followed by " must be set". The
     * module is checked before the parent.
     */
    public MediaComponent build() {
      if (mediaModule == null) {
        throw new IllegalStateException(MediaModule.class.getCanonicalName() + " must be set");
      }
      if (authorizedComponent == null) {
        throw new IllegalStateException(AuthorizedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMediaComponent(this);
    }

    public Builder mediaModule(MediaModule mediaModule) {
      // A null argument fails here with a NullPointerException, before build is ever called.
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    public Builder authorizedComponent(AuthorizedComponent authorizedComponent) {
      // Same immediate null rejection as mediaModule, so build's own check only catches a setter
      // that was never called.
      this.authorizedComponent = Preconditions.checkNotNull(authorizedComponent);
      return this;
    }
  }

  /**
   * Each nested provider stores the parent and forwards get to one parent method, checking the
   * result for null. None caches, so the parent is asked again on every get.
   */
  private static class CreateGameHolderProvider implements Provider<GameHolder> {
    private final AuthorizedComponent authorizedComponent;

    CreateGameHolderProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public GameHolder get() {
      return Preconditions.checkNotNull(authorizedComponent.createGameHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the parent's deepkinkStorage method. Only the deeplink delegate factory consumes it.
   */
  private static class DeeplinkStorageProvider implements Provider<DeeplinkStorageInterface> {
    private final AuthorizedComponent authorizedComponent;

    DeeplinkStorageProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public DeeplinkStorageInterface get() {
      return Preconditions.checkNotNull(authorizedComponent.deepkinkStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the in-app purchases manager factory.
   */
  private static class GetUserBalanceUpdatesUseCaseProvider implements Provider<GetUserBalanceUpdatesUseCase> {
    private final AuthorizedComponent authorizedComponent;

    GetUserBalanceUpdatesUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public GetUserBalanceUpdatesUseCase get() {
      return Preconditions.checkNotNull(authorizedComponent.getUserBalanceUpdatesUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the custom modal feature factory.
   */
  private static class ProvideCustomModalUseCaseProvider implements Provider<CustomModalUseCase> {
    private final AuthorizedComponent authorizedComponent;

    ProvideCustomModalUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public CustomModalUseCase get() {
      return Preconditions.checkNotNull(authorizedComponent.provideCustomModalUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the join-game presenter factory.
   */
  private static class DeclineJoinGameUseCaseProvider implements Provider<DeclineJoinGameUseCase> {
    private final AuthorizedComponent authorizedComponent;

    DeclineJoinGameUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public DeclineJoinGameUseCase get() {
      return Preconditions.checkNotNull(authorizedComponent.declineJoinGameUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the in-app purchases manager factory, together with the cached billing manager.
   */
  private static class ProvideVerifyPurchaseUseCaseProvider implements Provider<VerifyPurchaseUseCase> {
    private final AuthorizedComponent authorizedComponent;

    ProvideVerifyPurchaseUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public VerifyPurchaseUseCase get() {
      return Preconditions.checkNotNull(authorizedComponent.provideVerifyPurchaseUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Has the same Function0<Unit> type as NoGameCallbackProvider. Two separate classes keep the two
   * callbacks apart, and this one goes only to the logout executor.
   */
  private static class UnauthorizedCallbackProvider implements Provider<Function0<Unit>> {
    private final AuthorizedComponent authorizedComponent;

    UnauthorizedCallbackProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Function0<Unit> get() {
      return Preconditions.checkNotNull(authorizedComponent.unauthorizedCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the settings executor and the join-game presenter factories.
   */
  private static class GetUserUseCaseProvider implements Provider<GetUserUseCase> {
    private final AuthorizedComponent authorizedComponent;

    GetUserUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public GetUserUseCase get() {
      return Preconditions.checkNotNull(authorizedComponent.getUserUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the scheduler that the purchases manager, settings executor, delegate, join-game,
   * custom-modal and media presenter factories all take.
   */
  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final AuthorizedComponent authorizedComponent;

    ObserveSchedulerProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(authorizedComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards the parent's four-argument join callback, which takes a game flow, user, media and
   * interaction bar contents. It goes into the join-game presenter factory.
   */
  private static class JoinGameCallbackProvider implements Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> {
    private final AuthorizedComponent authorizedComponent;

    JoinGameCallbackProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Function4<GameFlow, User, Media, InteractionBarContents, Unit> get() {
      return Preconditions.checkNotNull(authorizedComponent.joinGameCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the join-game presenter factory.
   */
  private static class NoGameCallbackProvider implements Provider<Function0<Unit>> {
    private final AuthorizedComponent authorizedComponent;

    NoGameCallbackProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Function0<Unit> get() {
      return Preconditions.checkNotNull(authorizedComponent.noGameCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the billing-manager factory reads this logger.
   */
  private static class LoggerProvider implements Provider<Logger> {
    private final AuthorizedComponent authorizedComponent;

    LoggerProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(authorizedComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the logout deeplink executor factory.
   */
  private static class LogoutUseCaseProvider implements Provider<LogoutUseCase> {
    private final AuthorizedComponent authorizedComponent;

    LogoutUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public LogoutUseCase get() {
      return Preconditions.checkNotNull(authorizedComponent.logoutUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the deeplink delegate factory.
   */
  private static class NetworkDeeplinkExecutorProvider implements Provider<NetworkDeeplinkExecutorInterface> {
    private final AuthorizedComponent authorizedComponent;

    NetworkDeeplinkExecutorProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public NetworkDeeplinkExecutorInterface get() {
      return Preconditions.checkNotNull(authorizedComponent.networkDeeplinkExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the settings deeplink executor factory.
   */
  private static class GetUserCredsUseCaseProvider implements Provider<GetUserCredentialsUseCase> {
    private final AuthorizedComponent authorizedComponent;

    GetUserCredsUseCaseProvider(AuthorizedComponent authorizedComponent) {
      this.authorizedComponent = authorizedComponent;
    }

    @Override
    public GetUserCredentialsUseCase get() {
      return Preconditions.checkNotNull(authorizedComponent.getUserCredsUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
