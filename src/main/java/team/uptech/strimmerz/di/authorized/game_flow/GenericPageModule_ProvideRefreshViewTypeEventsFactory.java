/*
 * Builds the Observable of HomeViewType values that GenericPageModule derives from a
 * GameDeeplinkExecutor, for injection by Dagger. get resolves the executor through its provider
 * and hands it to provideRefreshViewTypeEvents, while the static proxy does the same with an
 * executor the caller already holds. Both paths turn a null Observable into a
 * NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.home.HomeViewType;
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor;

public final class GenericPageModule_ProvideRefreshViewTypeEventsFactory implements Factory<Observable<HomeViewType>> {
  private final GenericPageModule module;

  private final Provider<GameDeeplinkExecutor> deeplinkExecutorDelegateProvider;

  public GenericPageModule_ProvideRefreshViewTypeEventsFactory(GenericPageModule module,
      Provider<GameDeeplinkExecutor> deeplinkExecutorDelegateProvider) {
    this.module = module;
    this.deeplinkExecutorDelegateProvider = deeplinkExecutorDelegateProvider;
  }

  @Override
  public Observable<HomeViewType> get() {
    // This factory keeps no result, so each call yields whatever Observable the module returns for
    // the executor the provider hands back at that moment.
    return Preconditions.checkNotNull(module.provideRefreshViewTypeEvents(deeplinkExecutorDelegateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GenericPageModule_ProvideRefreshViewTypeEventsFactory create(
      GenericPageModule module,
      Provider<GameDeeplinkExecutor> deeplinkExecutorDelegateProvider) {
    return new GenericPageModule_ProvideRefreshViewTypeEventsFactory(module, deeplinkExecutorDelegateProvider);
  }

  public static Observable<HomeViewType> proxyProvideRefreshViewTypeEvents(GenericPageModule instance,
      GameDeeplinkExecutor deeplinkExecutorDelegate) {
    return Preconditions.checkNotNull(instance.provideRefreshViewTypeEvents(deeplinkExecutorDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
