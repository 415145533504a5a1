/*
 * Supplies a TemplateContainerPresenter from
 * HomeViewsModule.provideGenericTemplateContainerPresenter. It feeds that method a
 * GetLobbyDataUseCase, an RxJava Scheduler, an Observable of HomeViewType events, a
 * DeeplinkExecutorDelegate and a GameHolder. The Providers are fixed at construction and asked
 * again on each get(), whose result must not be null. create works like the constructor.
 * proxyProvideGenericTemplateContainerPresenter passes values the caller already holds to the same
 * module method.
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

public final class HomeViewsModule_ProvideGenericTemplateContainerPresenterFactory
    implements Factory<TemplateContainerPresenter> {
  private final HomeViewsModule module;

  private final Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Yields the stream of HomeViewType values given to the presenter as its third argument. In this
   * package, HomeModule_ProvideRefreshViewTypeEventsFactory produces a value of this type. The
   * code that creates this factory decides which binding fills this Provider.
   */
  private final Provider<Observable<HomeViewType>> updateViewEventsProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  private final Provider<GameHolder> gameHolderProvider;

  public HomeViewsModule_ProvideGenericTemplateContainerPresenterFactory(
      HomeViewsModule module,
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

  /**
   * The five Providers are asked left to right on every call, so each request gets its
   * dependencies afresh unless the Providers reuse instances. A null from the module method throws
   * a NullPointerException with the message below.
   */
  @Override
  public TemplateContainerPresenter get() {
    return Preconditions.checkNotNull(
        module.provideGenericTemplateContainerPresenter(
            getLobbyDataUseCaseProvider.get(),
            schedulerProvider.get(),
            updateViewEventsProvider.get(),
            deeplinkExecutorDelegateProvider.get(),
            gameHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewsModule_ProvideGenericTemplateContainerPresenterFactory create(
      HomeViewsModule module,
      Provider<GetLobbyDataUseCase> getLobbyDataUseCaseProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<HomeViewType>> updateViewEventsProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<GameHolder> gameHolderProvider) {
    return new HomeViewsModule_ProvideGenericTemplateContainerPresenterFactory(
        module,
        getLobbyDataUseCaseProvider,
        schedulerProvider,
        updateViewEventsProvider,
        deeplinkExecutorDelegateProvider,
        gameHolderProvider);
  }

  /**
   * The parameter named observable is the HomeViewType stream. It sits third, between the
   * Scheduler and the delegate, matching the module method.
   */
  public static TemplateContainerPresenter proxyProvideGenericTemplateContainerPresenter(
      HomeViewsModule instance,
      GetLobbyDataUseCase getLobbyDataUseCase,
      Scheduler scheduler,
      Observable<HomeViewType> observable,
      DeeplinkExecutorDelegate deeplinkExecutorDelegate,
      GameHolder gameHolder) {
    return Preconditions.checkNotNull(
        instance.provideGenericTemplateContainerPresenter(
            getLobbyDataUseCase,
            scheduler,
            observable,
            deeplinkExecutorDelegate,
            gameHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
