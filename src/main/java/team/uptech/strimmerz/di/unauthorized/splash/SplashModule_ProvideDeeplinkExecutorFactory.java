/*
 * Builds a SplashDeeplinkExecutor by taking a network deeplink executor, a deeplink storage and an
 * observe scheduler from three providers and passing them to SplashModule.provideDeeplinkExecutor.
 * The instance method get resolves its providers on every call, so each call returns whatever the
 * module method produces from freshly fetched dependencies. The static proxy takes ready values
 * instead of providers. Both paths reject a null result.
 */
package team.uptech.strimmerz.di.unauthorized.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.data.SplashNetworkDeeplinkExecutor;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.presentation.deeplink.SplashDeeplinkExecutor;

@SuppressWarnings("DuplicateExceptions")
public final class SplashModule_ProvideDeeplinkExecutorFactory implements Factory<SplashDeeplinkExecutor> {
  private final SplashModule module;

  private final Provider<SplashNetworkDeeplinkExecutor> networkDeeplinkExecutorInterfaceProvider;

  private final Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public SplashModule_ProvideDeeplinkExecutorFactory(SplashModule module,
      Provider<SplashNetworkDeeplinkExecutor> networkDeeplinkExecutorInterfaceProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.networkDeeplinkExecutorInterfaceProvider = networkDeeplinkExecutorInterfaceProvider;
    this.deeplinkStorageInterfaceProvider = deeplinkStorageInterfaceProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public SplashDeeplinkExecutor get() {
    // Each run of get queries the providers in argument order: network executor, then storage,
    // then scheduler. A null from the module method raises a NullPointerException with the given
    // message, so null never enters the graph.
    return Preconditions.checkNotNull(module.provideDeeplinkExecutor(networkDeeplinkExecutorInterfaceProvider.get(), deeplinkStorageInterfaceProvider.get(), observeSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideDeeplinkExecutorFactory create(SplashModule module,
      Provider<SplashNetworkDeeplinkExecutor> networkDeeplinkExecutorInterfaceProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new SplashModule_ProvideDeeplinkExecutorFactory(module, networkDeeplinkExecutorInterfaceProvider, deeplinkStorageInterfaceProvider, observeSchedulerProvider);
  }

  /**
   * Callers that already hold the three dependencies can call the module method directly through
   * this method, with the same null check as get but no provider lookups.
   */
  public static SplashDeeplinkExecutor proxyProvideDeeplinkExecutor(SplashModule instance,
      SplashNetworkDeeplinkExecutor networkDeeplinkExecutorInterface,
      DeeplinkStorageInterface deeplinkStorageInterface, Scheduler observeScheduler) {
    return Preconditions.checkNotNull(instance.provideDeeplinkExecutor(networkDeeplinkExecutorInterface, deeplinkStorageInterface, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
