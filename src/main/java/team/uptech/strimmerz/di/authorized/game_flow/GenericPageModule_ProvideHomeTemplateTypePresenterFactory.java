/*
 * Builds the TemplateContainerPresenter by handing five inputs to
 * GenericPageModule.provideHomeTemplateTypePresenter: the GetLobbyDataUseCase, an RxJava
 * Scheduler, a GameDeeplinkExecutor, an Observable of HomeViewType update events and the
 * GameHolder. Every input is held as a Provider and resolved inside get() in that order, so
 * nothing is created when the factory is constructed. The static proxy accepts the five values
 * already built and applies the same non-null rule.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase;
import team.uptech.strimmerz.domain.home.HomeViewType;
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor;
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class GenericPageModule_ProvideHomeTemplateTypePresenterFactory implements Factory<TemplateContainerPresenter> {
  private final GenericPageModule module;

  private final Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider;

  /**
   * The factory only forwards the Scheduler; which one arrives depends on the binding behind this
   * Provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<GameDeeplinkExecutor> deeplinkExecutorDelegateProvider;

  /**
   * The update stream arrives as an Observable object, and obtaining it here subscribes to
   * nothing, so any subscription happens wherever the presenter uses it.
   */
  private final Provider<Observable<HomeViewType>> updateViewEventsProvider;

  private final Provider<GameHolder> gameHolderProvider;

  public GenericPageModule_ProvideHomeTemplateTypePresenterFactory(GenericPageModule module,
      Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<GameDeeplinkExecutor> deeplinkExecutorDelegateProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<GameHolder> gameHolderProvider) {
    this.module = module;
    this.getLobbyDataUseCaseProvider = getLobbyDataUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.deeplinkExecutorDelegateProvider = deeplinkExecutorDelegateProvider;
    this.updateViewEventsProvider = updateViewEventsProvider;
    this.gameHolderProvider = gameHolderProvider;
  }

  @Override
  public TemplateContainerPresenter get() {
    // The five Providers are resolved left to right; if one throws, the rest are skipped and no
    // presenter is built, and a null presenter from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideHomeTemplateTypePresenter(getLobbyDataUseCaseProvider.get(), schedulerProvider.get(), deeplinkExecutorDelegateProvider.get(), updateViewEventsProvider.get(), gameHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GenericPageModule_ProvideHomeTemplateTypePresenterFactory create(
      GenericPageModule module, Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<GameDeeplinkExecutor> deeplinkExecutorDelegateProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<GameHolder> gameHolderProvider) {
    return new GenericPageModule_ProvideHomeTemplateTypePresenterFactory(module, getLobbyDataUseCaseProvider, schedulerProvider, deeplinkExecutorDelegateProvider, updateViewEventsProvider, gameHolderProvider);
  }

  /**
   * Serves callers that already hold all five values; it skips the Providers but keeps the same
   * null check on the result.
   */
  public static TemplateContainerPresenter proxyProvideHomeTemplateTypePresenter(
      GenericPageModule instance, GetLobbyDataUseCase getLobbyDataUseCase, Scheduler scheduler,
      GameDeeplinkExecutor deeplinkExecutorDelegate,
      Observable<HomeViewType> updateViewEvents, GameHolder gameHolder) {
    return Preconditions.checkNotNull(instance.provideHomeTemplateTypePresenter(getLobbyDataUseCase, scheduler, deeplinkExecutorDelegate, updateViewEvents, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
