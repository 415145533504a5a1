/*
 * Supplies a JoinGameFeatureInterface by getting seven dependencies from their Providers and
 * passing them to HomeModule.provideJoinGamePresenter. The constructor stores the module and the
 * Providers. Every get() asks each Provider for a value again and rejects a null result. create
 * takes the same arguments as the constructor. proxyProvideJoinGamePresenter skips the Providers
 * and passes values the caller already holds to the same module method, under the same null check.
 */
package team.uptech.strimmerz.di.authorized.home;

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

public final class HomeModule_ProvideJoinGamePresenterFactory implements Factory<JoinGameFeatureInterface> {
  private final HomeModule module;

  private final Provider<GameHolder> gameHolderProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  /**
   * Despite its name, this Provider yields a DeeplinkExecutorDelegate, which get() passes third to
   * the module method.
   */
  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorFeatureInterfaceProvider;

  private final Provider<DeclineJoinGameUseCase> declineJoinGameUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Yields a Kotlin function of four arguments that returns Unit, so its result carries no value.
   * It goes in sixth, just before the no-argument callback. The two have different function types,
   * so swapping them would not compile.
   */
  private final Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> joinGameCallbackProvider;

  private final Provider<Function0<Unit>> noGameCallbackProvider;

  public HomeModule_ProvideJoinGamePresenterFactory(
      HomeModule module,
      Provider<GameHolder> gameHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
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

  /**
   * This class caches nothing: each call asks all seven Providers again, left to right in argument
   * order. If the module method returns null, Preconditions.checkNotNull throws a
   * NullPointerException with the message below, so null never reaches a consumer.
   */
  @Override
  public JoinGameFeatureInterface get() {
    return Preconditions.checkNotNull(
        module.provideJoinGamePresenter(
            gameHolderProvider.get(),
            getUserUseCaseProvider.get(),
            deeplinkExecutorFeatureInterfaceProvider.get(),
            declineJoinGameUseCaseProvider.get(),
            schedulerProvider.get(),
            joinGameCallbackProvider.get(),
            noGameCallbackProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Works like the constructor: it stores the Providers without calling them, so no dependency is
   * resolved until get() runs.
   */
  public static HomeModule_ProvideJoinGamePresenterFactory create(
      HomeModule module,
      Provider<GameHolder> gameHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorFeatureInterfaceProvider,
      Provider<DeclineJoinGameUseCase> declineJoinGameUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> joinGameCallbackProvider,
      Provider<Function0<Unit>> noGameCallbackProvider) {
    return new HomeModule_ProvideJoinGamePresenterFactory(
        module,
        gameHolderProvider,
        getUserUseCaseProvider,
        deeplinkExecutorFeatureInterfaceProvider,
        declineJoinGameUseCaseProvider,
        schedulerProvider,
        joinGameCallbackProvider,
        noGameCallbackProvider);
  }

  /**
   * Calls the module method with values already resolved. callback is the four-argument function
   * and callback2 the no-argument one, matching the module method's parameter order.
   */
  public static JoinGameFeatureInterface proxyProvideJoinGamePresenter(
      HomeModule instance,
      GameHolder gameHolder,
      GetUserUseCase getUserUseCase,
      DeeplinkExecutorDelegate deeplinkExecutorDelegate,
      DeclineJoinGameUseCase declineJoinGameUseCase,
      Scheduler scheduler,
      Function4<GameFlow, User, Media, InteractionBarContents, Unit> callback,
      Function0<Unit> callback2) {
    return Preconditions.checkNotNull(
        instance.provideJoinGamePresenter(
            gameHolder,
            getUserUseCase,
            deeplinkExecutorDelegate,
            declineJoinGameUseCase,
            scheduler,
            callback,
            callback2),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
