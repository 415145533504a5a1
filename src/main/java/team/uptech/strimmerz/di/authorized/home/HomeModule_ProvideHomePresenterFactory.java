/*
 * Creates the HomePresenter by passing a JoinGameFeatureInterface, an observe Scheduler, a
 * share-text use case, a balance-info use case and a CustomModalFeatureInterface to
 * HomeModule.provideHomePresenter. The custom modal input is the type the custom modal feature
 * factory produces. Resolving a presenter through get can therefore pull in the modal feature, its
 * deeplink delegate and the purchases manager behind that delegate, unless those providers return
 * cached objects.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.home.GetBalanceInfoUseCase;
import team.uptech.strimmerz.domain.user.GetShareTextUseCase;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface;
import team.uptech.strimmerz.presentation.screens.home.HomePresenter;

public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  /**
   * Supplies the join-game feature passed first to the module method.
   */
  private final Provider<JoinGameFeatureInterface> joinGameDelegateProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<GetShareTextUseCase> getShareTextUseCaseProvider;

  private final Provider<GetBalanceInfoUseCase> getBalanceInfoUseCaseProvider;

  /**
   * Supplies the custom modal feature, the last argument; it is resolved after the two use cases.
   */
  private final Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider;

  public HomeModule_ProvideHomePresenterFactory(HomeModule module,
      Provider<JoinGameFeatureInterface> joinGameDelegateProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GetShareTextUseCase> getShareTextUseCaseProvider,
      Provider<GetBalanceInfoUseCase> getBalanceInfoUseCaseProvider,
      Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider) {
    this.module = module;
    this.joinGameDelegateProvider = joinGameDelegateProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.getShareTextUseCaseProvider = getShareTextUseCaseProvider;
    this.getBalanceInfoUseCaseProvider = getBalanceInfoUseCaseProvider;
    this.customModalFeatureInterfaceProvider = customModalFeatureInterfaceProvider;
  }

  @Override
  public HomePresenter get() {
    // Providers are read in the module's parameter order each time get runs. If any provider
    // throws, the later ones are not queried and no presenter is made. A null presenter from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(
            joinGameDelegateProvider.get(),
            observeSchedulerProvider.get(),
            getShareTextUseCaseProvider.get(),
            getBalanceInfoUseCaseProvider.get(),
            customModalFeatureInterfaceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the six arguments in a new factory without calling any provider.
   */
  public static HomeModule_ProvideHomePresenterFactory create(HomeModule module,
      Provider<JoinGameFeatureInterface> joinGameDelegateProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GetShareTextUseCase> getShareTextUseCaseProvider,
      Provider<GetBalanceInfoUseCase> getBalanceInfoUseCaseProvider,
      Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider) {
    return new HomeModule_ProvideHomePresenterFactory(module, joinGameDelegateProvider, observeSchedulerProvider, getShareTextUseCaseProvider, getBalanceInfoUseCaseProvider, customModalFeatureInterfaceProvider);
  }

  /** Proxies {@link HomeModule#provideHomePresenter(JoinGameFeatureInterface, Scheduler, GetShareTextUseCase, GetBalanceInfoUseCase, CustomModalFeatureInterface)}. */
  public static HomePresenter proxyProvideHomePresenter(HomeModule instance,
      JoinGameFeatureInterface joinGameDelegate, Scheduler observeScheduler,
      GetShareTextUseCase getShareTextUseCase,
      GetBalanceInfoUseCase getBalanceInfoUseCase,
      CustomModalFeatureInterface customModalFeatureInterface) {
    // For callers that already hold all five dependencies; it applies the same null check on the
    // result as get.
    return Preconditions.checkNotNull(
        instance.provideHomePresenter(joinGameDelegate, observeScheduler, getShareTextUseCase, getBalanceInfoUseCase, customModalFeatureInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
