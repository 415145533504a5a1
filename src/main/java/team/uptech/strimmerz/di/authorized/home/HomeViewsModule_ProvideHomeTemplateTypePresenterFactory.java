/*
 * Supplies a TemplateContainerPresenter for the home template by passing five dependencies into
 * HomeViewsModule.provideHomeTemplateTypePresenter. The constructor and create only store the
 * module and the providers, so nothing is resolved until get() runs. get() then pulls one value
 * from each provider and hands them to the module. The static proxy method takes values the caller
 * has already resolved and runs the same module call with the same null check.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase;
import team.uptech.strimmerz.domain.home.HomeViewType;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class HomeViewsModule_ProvideHomeTemplateTypePresenterFactory implements Factory<TemplateContainerPresenter> {
  /**
   * Module whose provideHomeTemplateTypePresenter builds the result; it is called on every get(),
   * since this class caches nothing.
   */
  private final HomeViewsModule module;

  private final Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Observable<HomeViewType>> updateViewEventsProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  private final Provider<GameHolder> gameHolderProvider;

  public HomeViewsModule_ProvideHomeTemplateTypePresenterFactory(HomeViewsModule module,
      Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<GameHolder> gameHolderProvider) {
    this.module = module;
    this.getLobbyDataUseCaseProvider = getLobbyDataUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.updateViewEventsProvider = updateViewEventsProvider;
    this.deeplinkExecutorDelegateProvider = deeplinkExecutorDelegateProvider;
    this.gameHolderProvider = gameHolderProvider;
  }

  @Override
  public TemplateContainerPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in the order use case,
    // scheduler, view events, deeplink delegate, game holder. A null from the module becomes a
    // NullPointerException carrying the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideHomeTemplateTypePresenter(getLobbyDataUseCaseProvider.get(), schedulerProvider.get(), updateViewEventsProvider.get(), deeplinkExecutorDelegateProvider.get(), gameHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the providers are stored, not resolved.
   */
  public static HomeViewsModule_ProvideHomeTemplateTypePresenterFactory create(HomeViewsModule module,
      Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<GameHolder> gameHolderProvider) {
    return new HomeViewsModule_ProvideHomeTemplateTypePresenterFactory(module, getLobbyDataUseCaseProvider, schedulerProvider, updateViewEventsProvider, deeplinkExecutorDelegateProvider, gameHolderProvider);
  }

  public static TemplateContainerPresenter proxyProvideHomeTemplateTypePresenter(
      HomeViewsModule instance, GetLobbyDataUseCase getLobbyDataUseCase, Scheduler scheduler,
      Observable<HomeViewType> updateViewEvents,
      DeeplinkExecutorDelegate deeplinkExecutorDelegate, GameHolder gameHolder) {
    // For callers that already hold the dependencies: the providers are skipped, but the non-null
    // rule stays, and a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideHomeTemplateTypePresenter(getLobbyDataUseCase, scheduler, updateViewEvents, deeplinkExecutorDelegate, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
