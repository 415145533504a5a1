/*
 * Provides the media screen presenter, which draws on other factories in this package. It asks for
 * the join game feature and the custom modal feature, and both of those, as well as this presenter
 * itself, ask for the deeplink executor delegate. get() resolves the four providers and calls
 * MediaModule.provideMediaPresenter, and the static proxy does the same with resolved values. A
 * null presenter from the module is rejected with a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface;
import team.uptech.strimmerz.presentation.screens.media.MediaPresenter;

public final class MediaModule_ProvideMediaPresenterFactory implements Factory<MediaPresenter> {
  private final MediaModule module;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<JoinGameFeatureInterface> joinGameFeatureInterfaceProvider;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  private final Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider;

  public MediaModule_ProvideMediaPresenterFactory(MediaModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<JoinGameFeatureInterface> joinGameFeatureInterfaceProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider) {
    this.module = module;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.joinGameFeatureInterfaceProvider = joinGameFeatureInterfaceProvider;
    this.deeplinkExecutorDelegateProvider = deeplinkExecutorDelegateProvider;
    this.customModalFeatureInterfaceProvider = customModalFeatureInterfaceProvider;
  }

  @Override
  public MediaPresenter get() {
    // Providers are resolved in this order: scheduler, join game feature, deeplink delegate,
    // custom modal feature. When they are backed by this package's factories, building the
    // presenter first builds the join game and custom modal features, and each of those resolves
    // its own deeplink delegate. Whether these resolutions share one delegate instance depends on
    // how the delegate is bound, not on this class.
    return Preconditions.checkNotNull(module.provideMediaPresenter(observeSchedulerProvider.get(), joinGameFeatureInterfaceProvider.get(), deeplinkExecutorDelegateProvider.get(), customModalFeatureInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MediaModule_ProvideMediaPresenterFactory create(MediaModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<JoinGameFeatureInterface> joinGameFeatureInterfaceProvider,
      Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider,
      Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider) {
    return new MediaModule_ProvideMediaPresenterFactory(module, observeSchedulerProvider, joinGameFeatureInterfaceProvider, deeplinkExecutorDelegateProvider, customModalFeatureInterfaceProvider);
  }

  /**
   * Direct entry point for callers that already hold the four built dependencies.
   */
  public static MediaPresenter proxyProvideMediaPresenter(MediaModule instance,
      Scheduler observeScheduler, JoinGameFeatureInterface joinGameFeatureInterface,
      DeeplinkExecutorDelegate deeplinkExecutor, CustomModalFeatureInterface customModalFeature) {
    return Preconditions.checkNotNull(instance.provideMediaPresenter(observeScheduler, joinGameFeatureInterface, deeplinkExecutor, customModalFeature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
