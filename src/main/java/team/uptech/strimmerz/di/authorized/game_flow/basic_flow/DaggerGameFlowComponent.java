/*
 * Implements GameFlowComponent by combining two sources of objects: values created by a
 * GameFlowModule and values borrowed from a parent AuthorizedComponent. Construction goes only
 * through Builder, which requires both sources before build succeeds, and initialize then wires
 * the module-backed providers. The module-backed accessors return cached values, so every caller
 * of one component instance shares the same GameFlow, User, Media, shoutouts module and
 * interaction bar contents. The remaining accessors forward each call straight to the parent and
 * reject a null answer with a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.data.api.HomeAPI;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.di.authorized.AuthorizedComponent;
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase;
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase;
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase;
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface;
import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule;
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase;
import team.uptech.strimmerz.domain.toast.ToastEventsUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService;
import team.uptech.strimmerz.utils.Logger;

public final class DaggerGameFlowComponent implements GameFlowComponent {
  /**
   * Parent component that answers every accessor not backed by GameFlowModule; it is set once in
   * initialize and never reassigned.
   */
  private AuthorizedComponent authorizedComponent;

  /**
   * Each of the five module-backed providers below is wrapped in DoubleCheck, so its module method
   * runs on the first get and later calls return that same instance.
   */
  private Provider<GameFlow> provideGameFlowProvider;

  private Provider<User> provideUserProvider;

  private Provider<Media> provideMediaProvider;

  private Provider<ShoutoutsModule> provideShoutoutsInteractionModuleInfoProvider;

  private Provider<InteractionBarContents> provideInteractionBarContentsProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * dependencies are present.
   */
  private DaggerGameFlowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the parent reference and builds the providers. No module method is called here, because
   * DoubleCheck defers the work until an accessor first asks. Each component instance gets its own
   * fresh wrappers, so a second component built from the same module calls the module methods
   * again.
   */
  private void initialize(final Builder builder) {
    this.authorizedComponent = builder.authorizedComponent;
    this.provideGameFlowProvider = DoubleCheck.provider(GameFlowModule_ProvideGameFlowFactory.create(builder.gameFlowModule));
    this.provideUserProvider = DoubleCheck.provider(GameFlowModule_ProvideUserFactory.create(builder.gameFlowModule));
    this.provideMediaProvider = DoubleCheck.provider(GameFlowModule_ProvideMediaFactory.create(builder.gameFlowModule));
    this.provideShoutoutsInteractionModuleInfoProvider = DoubleCheck.provider(GameFlowModule_ProvideShoutoutsInteractionModuleInfoFactory.create(builder.gameFlowModule));
    this.provideInteractionBarContentsProvider = DoubleCheck.provider(GameFlowModule_ProvideInteractionBarContentsFactory.create(builder.gameFlowModule));
  }

  @Override
  public InAppNotificationsService inAppNotificationsService() {
    // Parent-delegated accessors like this one cache nothing: each call asks AuthorizedComponent
    // again, and a null answer becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(authorizedComponent.inAppNotificationsService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserGatewayInterface userGatewayInterface() {
    return Preconditions.checkNotNull(authorizedComponent.userGatewayInterface(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GameGatewayInterface gameGatewayInterface() {
    return Preconditions.checkNotNull(authorizedComponent.gameGatewayInterface(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetUserUseCase getUserUseCase() {
    return Preconditions.checkNotNull(authorizedComponent.getUserUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityNotificationsService connectivityNotificationsService() {
    return Preconditions.checkNotNull(authorizedComponent.connectivityNotificationsService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GameFlow provideGameFlow() {
    // Returns the cached GameFlow. The first call in this component triggers
    // GameFlowModule.provideGameFlow, and a null result fails at that point rather than at build
    // time.
    return provideGameFlowProvider.get();
  }

  @Override
  public User provideUser() {
    return provideUserProvider.get();
  }

  @Override
  public Media provideMedia() {
    return provideMediaProvider.get();
  }

  @Override
  public ShoutoutsModule provideShoutoutsInteractionModuleInfo() {
    return provideShoutoutsInteractionModuleInfoProvider.get();
  }

  @Override
  public InteractionBarContents provideInteractionBarContents() {
    return provideInteractionBarContentsProvider.get();
  }

  @Override
  public Context context() {
    // Context is resolved through the parent on each call rather than held by this component.
    return Preconditions.checkNotNull(authorizedComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Scheduler observeScheduler() {
    return Preconditions.checkNotNull(authorizedComponent.observeScheduler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GameHolder createGameHolder() {
    return Preconditions.checkNotNull(authorizedComponent.createGameHolder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ToastEventsUseCase toastEventsUseCase() {
    return Preconditions.checkNotNull(authorizedComponent.toastEventsUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SocketConnectionHolder socketConnectionHolder() {
    return Preconditions.checkNotNull(authorizedComponent.socketConnectionHolder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Logger logger() {
    return Preconditions.checkNotNull(authorizedComponent.logger(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DynamicModulesStorage dynamicModulesStorage() {
    return Preconditions.checkNotNull(authorizedComponent.dynamicModulesStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetUserBalanceUpdatesUseCase getUserBalanceUpdatesUseCase() {
    return Preconditions.checkNotNull(authorizedComponent.getUserBalanceUpdatesUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkDeeplinkExecutorInterface networkDeeplinkExecutor() {
    return Preconditions.checkNotNull(authorizedComponent.networkDeeplinkExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerifyPurchaseUseCase provideVerifyPurchaseUseCase() {
    return Preconditions.checkNotNull(authorizedComponent.provideVerifyPurchaseUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LogoutUseCase logoutUseCase() {
    return Preconditions.checkNotNull(authorizedComponent.logoutUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Function0<Unit> unauthorizedCallback() {
    // The callback is passed through unchanged; this component neither invokes it nor wraps it.
    return Preconditions.checkNotNull(authorizedComponent.unauthorizedCallback(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetUserCredentialsUseCase getUserCredsUseCase() {
    return Preconditions.checkNotNull(authorizedComponent.getUserCredsUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HomeAPI homeAPI() {
    // The exposed name is homeAPI, but the value is read from the parent's lobbyAPI accessor, so a
    // rename on either side has to keep this mapping in step.
    return Preconditions.checkNotNull(authorizedComponent.lobbyAPI(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CustomModalUseCase provideCustomModalUseCase() {
    return Preconditions.checkNotNull(authorizedComponent.provideCustomModalUseCase(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the two required inputs. The setters can be called in any order and repeated, and the
   * last value set wins.
   */
  public static final class Builder {
    private GameFlowModule gameFlowModule;

    private AuthorizedComponent authorizedComponent;

    private Builder() {
    }

    /**
     * Checks the module first, so when both inputs are missing the exception names GameFlowModule.
     * A successful build returns a new component each time, each with its own cached providers.
     */
    public GameFlowComponent build() {
      if (gameFlowModule == null) {
        throw new IllegalStateException(GameFlowModule.class.getCanonicalName() + " must be set");
      }
      if (authorizedComponent == null) {
        throw new IllegalStateException(AuthorizedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGameFlowComponent(this);
    }

    public Builder gameFlowModule(GameFlowModule gameFlowModule) {
      // Null is rejected here at once with a NullPointerException, so the null checks in build
      // only catch a setter that was never called.
      this.gameFlowModule = Preconditions.checkNotNull(gameFlowModule);
      return this;
    }

    public Builder authorizedComponent(AuthorizedComponent authorizedComponent) {
      // Applies the same immediate null rejection as the module setter; the parent must exist
      // before this child component can be built.
      this.authorizedComponent = Preconditions.checkNotNull(authorizedComponent);
      return this;
    }
  }
}
