/*
 * Builds the profile-template TemplateContainerPresenter through
 * HomeViewsModule.provideProfileTemplateTypePresenter. Construction stores only the module and
 * five providers. get() then resolves a use case, a scheduler, a HomeViewType event stream, a
 * deeplink delegate and a game holder, and passes them to the module in that order. The static
 * proxy accepts those five values directly, for callers that do not go through the providers.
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

public final class HomeViewsModule_ProvideProfileTemplateTypePresenterFactory implements Factory<TemplateContainerPresenter> {
  /**
   * Module whose profile presenter method does the actual construction; this factory adds only
   * provider resolution and the null check.
   */
  private final HomeViewsModule module;

  private final Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Observable<HomeViewType>> updateViewEventsProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  /**
   * Like the other providers here, it is read only inside get(), so each call may yield a
   * different GameHolder depending on how it is bound.
   */
  private final Provider<GameHolder> gameHolderProvider;

  public HomeViewsModule_ProvideProfileTemplateTypePresenterFactory(HomeViewsModule module,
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
    // A null presenter from the module becomes a NullPointerException with the message below, so
    // injection never receives null. Nothing is cached, so every get() calls the module again.
    return Preconditions.checkNotNull(
        module.provideProfileTemplateTypePresenter(getLobbyDataUseCaseProvider.get(), schedulerProvider.get(), updateViewEventsProvider.get(), deeplinkExecutorDelegateProvider.get(), gameHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the providers are kept unresolved.
   */
  public static HomeViewsModule_ProvideProfileTemplateTypePresenterFactory create(
      HomeViewsModule module, Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<GameHolder> gameHolderProvider) {
    return new HomeViewsModule_ProvideProfileTemplateTypePresenterFactory(module, getLobbyDataUseCaseProvider, schedulerProvider, updateViewEventsProvider, deeplinkExecutorDelegateProvider, gameHolderProvider);
  }

  public static TemplateContainerPresenter proxyProvideProfileTemplateTypePresenter(
      HomeViewsModule instance, GetLobbyDataUseCase getLobbyDataUseCase, Scheduler scheduler,
      Observable<HomeViewType> updateViewEvents,
      DeeplinkExecutorDelegate deeplinkExecutorDelegate, GameHolder gameHolder) {
    // Variant of get() that takes resolved values: same module method, same non-null rule.
    return Preconditions.checkNotNull(instance.provideProfileTemplateTypePresenter(getLobbyDataUseCase, scheduler, updateViewEvents, deeplinkExecutorDelegate, gameHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
