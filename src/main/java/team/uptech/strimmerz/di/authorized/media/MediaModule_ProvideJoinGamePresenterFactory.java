/*
 * Provides the join game feature from a game holder, a user use case, the deeplink executor
 * delegate, a decline join game use case, a scheduler and two Kotlin function values. The
 * Function4 callback takes a game flow, a user, media and interaction bar contents and returns
 * Unit, and the Function0 callback takes nothing. Both callbacks come from providers like the
 * other inputs, so whatever the graph binds to them decides what happens on joining or on finding
 * no game. get() resolves all seven providers per call, while the static proxy accepts resolved
 * values.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface;

public final class MediaModule_ProvideJoinGamePresenterFactory implements Factory<JoinGameFeatureInterface> {
  private final MediaModule module;

  private final Provider<GameHolder> gameHolderProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorFeatureInterfaceProvider;

  private final Provider<DeclineJoinGameUseCase> declineJoinGameUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Kotlin function types appear here as their JVM interfaces, with Unit as the last type
   * parameter standing for the callback's return type.
   */
  private final Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> joinGameCallbackProvider;

  private final Provider<Function0<Unit>> noGameCallbackProvider;

  /**
   * The eight arguments are stored as given, with no null checks and no provider resolved yet.
   */
  public MediaModule_ProvideJoinGamePresenterFactory(MediaModule module,
      Provider<GameHolder> gameHolderProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorFeatureInterfaceProvider,
      Provider<DeclineJoinGameUseCase> declineJoinGameUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> joinGameCallbackProvider,
      Provider<Function0<Unit>> noGameCallbackProvider) {
    this.module = module;
    this.gameHolderProvider = gameHolderProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.deeplinkExecutorFeatureInterfaceProvider = deeplinkExecutorFeatureInterfaceProvider;
    this.declineJoinGameUseCaseProvider = declineJoinGameUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.joinGameCallbackProvider = joinGameCallbackProvider;
    this.noGameCallbackProvider = noGameCallbackProvider;
  }

  @Override
  public JoinGameFeatureInterface get() {
    // Resolves, in order, the game holder, user use case, deeplink delegate, decline use case,
    // scheduler, join callback and no-game callback, then passes them to
    // MediaModule.provideJoinGamePresenter. The result is typed as JoinGameFeatureInterface, the
    // type the media presenter factory in this package consumes. A null from the module is turned
    // into a NullPointerException.
    return Preconditions.checkNotNull(module.provideJoinGamePresenter(gameHolderProvider.get(), getUserUseCaseProvider.get(), deeplinkExecutorFeatureInterfaceProvider.get(), declineJoinGameUseCaseProvider.get(), schedulerProvider.get(), joinGameCallbackProvider.get(), noGameCallbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaModule_ProvideJoinGamePresenterFactory create(MediaModule module,
      Provider<GameHolder> gameHolderProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorFeatureInterfaceProvider,
      Provider<DeclineJoinGameUseCase> declineJoinGameUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> joinGameCallbackProvider,
      Provider<Function0<Unit>> noGameCallbackProvider) {
    return new MediaModule_ProvideJoinGamePresenterFactory(module, gameHolderProvider, getUserUseCaseProvider, deeplinkExecutorFeatureInterfaceProvider, declineJoinGameUseCaseProvider, schedulerProvider, joinGameCallbackProvider, noGameCallbackProvider);
  }

  /**
   * Same call with values already resolved. The last parameter, noGame, fills the slot that
   * noGameCallbackProvider feeds in get().
   */
  public static JoinGameFeatureInterface proxyProvideJoinGamePresenter(MediaModule instance,
      GameHolder gameHolder, GetUserUseCase getUserUseCase,
      DeeplinkExecutorDelegate deeplinkExecutorFeatureInterface,
      DeclineJoinGameUseCase declineJoinGameUseCase, Scheduler scheduler,
      Function4<GameFlow, User, Media, InteractionBarContents, Unit> joinGameCallback,
      Function0<Unit> noGame) {
    return Preconditions.checkNotNull(instance.provideJoinGamePresenter(gameHolder, getUserUseCase, deeplinkExecutorFeatureInterface, declineJoinGameUseCase, scheduler, joinGameCallback, noGame), "Cannot return null from a non-@Nullable @Provides method");
  }
}
