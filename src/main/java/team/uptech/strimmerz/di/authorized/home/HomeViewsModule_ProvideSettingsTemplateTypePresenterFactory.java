/*
 * Produces the settings-template TemplateContainerPresenter, with
 * HomeViewsModule.provideSettingsTemplateTypePresenter doing the building. This class holds the
 * module plus five providers, resolves them when get() is called and rejects a null result. create
 * stands in for the constructor. The static proxy method runs the module call on values supplied
 * directly.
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

public final class HomeViewsModule_ProvideSettingsTemplateTypePresenterFactory implements Factory<TemplateContainerPresenter> {
  /**
   * Module instance used on each get(); it is never replaced after construction.
   */
  private final HomeViewsModule module;

  private final Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Only the provider is kept: the Observable of HomeViewType events is fetched anew on each get()
   * call, not stored.
   */
  private final Provider<Observable<HomeViewType>> updateViewEventsProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  private final Provider<GameHolder> gameHolderProvider;

  public HomeViewsModule_ProvideSettingsTemplateTypePresenterFactory(HomeViewsModule module,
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
    // Providers are read left to right in parameter order before the module runs. checkNotNull
    // throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideSettingsTemplateTypePresenter(getLobbyDataUseCaseProvider.get(), schedulerProvider.get(), updateViewEventsProvider.get(), deeplinkExecutorDelegateProvider.get(), gameHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; no provider is touched here.
   */
  public static HomeViewsModule_ProvideSettingsTemplateTypePresenterFactory create(
      HomeViewsModule module, Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<GameHolder> gameHolderProvider) {
    return new HomeViewsModule_ProvideSettingsTemplateTypePresenterFactory(module, getLobbyDataUseCaseProvider, schedulerProvider, updateViewEventsProvider, deeplinkExecutorDelegateProvider, gameHolderProvider);
  }

  public static TemplateContainerPresenter proxyProvideSettingsTemplateTypePresenter(
      HomeViewsModule instance, GetLobbyDataUseCase getLobbyDataUseCase, Scheduler scheduler,
      Observable<HomeViewType> updateViewEvents,
      DeeplinkExecutorDelegate deeplinkExecutorDelegate, GameHolder gameHolder) {
    // Bypasses the providers but keeps the same null check as get().
    return Preconditions.checkNotNull(instance.provideSettingsTemplateTypePresenter(getLobbyDataUseCase, scheduler, updateViewEvents, deeplinkExecutorDelegate, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
