/*
 * Supplies the store-template TemplateContainerPresenter by calling
 * HomeViewsModule.provideStoreTemplateTypePresenter. Its dependencies are a lobby-data use case, a
 * scheduler, HomeViewType events, a deeplink delegate and a game holder, each kept as a provider
 * and resolved only when get() runs. The result must be non-null. The static proxy lets a caller
 * pass resolved values straight to the same module method.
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

public final class HomeViewsModule_ProvideStoreTemplateTypePresenterFactory implements Factory<TemplateContainerPresenter> {
  /**
   * Module that builds the store presenter; this factory keeps no presenter of its own, so each
   * get() asks the module again.
   */
  private final HomeViewsModule module;

  private final Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Observable<HomeViewType>> updateViewEventsProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  private final Provider<GameHolder> gameHolderProvider;

  public HomeViewsModule_ProvideStoreTemplateTypePresenterFactory(HomeViewsModule module,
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
    // The five provider reads happen in argument order before the module is called. A null return
    // is turned into a NullPointerException with the message below, not passed on.
    return Preconditions.checkNotNull(
        module.provideStoreTemplateTypePresenter(getLobbyDataUseCaseProvider.get(), schedulerProvider.get(), updateViewEventsProvider.get(), deeplinkExecutorDelegateProvider.get(), gameHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; dependencies stay unresolved until get().
   */
  public static HomeViewsModule_ProvideStoreTemplateTypePresenterFactory create(
      HomeViewsModule module, Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<GameHolder> gameHolderProvider) {
    return new HomeViewsModule_ProvideStoreTemplateTypePresenterFactory(module, getLobbyDataUseCaseProvider, schedulerProvider, updateViewEventsProvider, deeplinkExecutorDelegateProvider, gameHolderProvider);
  }

  public static TemplateContainerPresenter proxyProvideStoreTemplateTypePresenter(
      HomeViewsModule instance, GetLobbyDataUseCase getLobbyDataUseCase, Scheduler scheduler,
      Observable<HomeViewType> updateViewEvents,
      DeeplinkExecutorDelegate deeplinkExecutorDelegate, GameHolder gameHolder) {
    // Same module call and null rule as get(), but on values the caller already holds.
    return Preconditions.checkNotNull(instance.provideStoreTemplateTypePresenter(getLobbyDataUseCase, scheduler, updateViewEvents, deeplinkExecutorDelegate, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
