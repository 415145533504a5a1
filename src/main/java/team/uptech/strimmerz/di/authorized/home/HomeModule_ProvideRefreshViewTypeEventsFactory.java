/*
 * Supplies an RxJava Observable of HomeViewType values, built by
 * HomeModule.provideRefreshViewTypeEvents from a DeeplinkExecutorDelegate. get() gets the delegate
 * on each call and rejects a null Observable. proxyProvideRefreshViewTypeEvents does the same with
 * a delegate the caller already holds.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.home.HomeViewType;
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate;

public final class HomeModule_ProvideRefreshViewTypeEventsFactory
    implements Factory<Observable<HomeViewType>> {
  private final HomeModule module;

  private final Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider;

  public HomeModule_ProvideRefreshViewTypeEventsFactory(
      HomeModule module, Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider) {
    this.module = module;
    this.deeplinkExecutorDelegateProvider = deeplinkExecutorDelegateProvider;
  }

  /**
   * This factory keeps no Observable between calls: each call gets the delegate and runs the
   * module method again. Whether consumers share one stream depends on how that Provider and the
   * module method reuse objects. A null result throws a NullPointerException.
   */
  @Override
  public Observable<HomeViewType> get() {
    return Preconditions.checkNotNull(
        module.provideRefreshViewTypeEvents(deeplinkExecutorDelegateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideRefreshViewTypeEventsFactory create(
      HomeModule module, Provider<DeeplinkExecutorDelegate> deeplinkExecutorDelegateProvider) {
    return new HomeModule_ProvideRefreshViewTypeEventsFactory(
        module, deeplinkExecutorDelegateProvider);
  }

  public static Observable<HomeViewType> proxyProvideRefreshViewTypeEvents(
      HomeModule instance, DeeplinkExecutorDelegate deeplinkExecutorDelegate) {
    return Preconditions.checkNotNull(
        instance.provideRefreshViewTypeEvents(deeplinkExecutorDelegate),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
