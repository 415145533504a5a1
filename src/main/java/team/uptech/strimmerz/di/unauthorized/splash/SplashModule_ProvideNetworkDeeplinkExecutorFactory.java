/*
 * Builds the SplashNetworkDeeplinkExecutor by fetching a socket connection holder, a deeplink
 * storage and a custom call use case from providers and passing them to
 * SplashModule.provideNetworkDeeplinkExecutor. Its output is the type that the deeplink executor
 * factory takes as its first dependency, so this object sits one step earlier in the splash
 * deeplink chain.
 */
package team.uptech.strimmerz.di.unauthorized.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.SplashNetworkDeeplinkExecutor;
import team.uptech.strimmerz.data.socket.SocketConnectionHolder;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase;

@SuppressWarnings("DuplicateExceptions")
public final class SplashModule_ProvideNetworkDeeplinkExecutorFactory implements Factory<SplashNetworkDeeplinkExecutor> {
  private final SplashModule module;

  private final Provider<SocketConnectionHolder> socketConnectionHolderProvider;

  private final Provider<DeeplinkStorageInterface> deeplinkStorageProvider;

  private final Provider<CustomCallUseCase> customCallUseCaseProvider;

  /**
   * Stores the module and the providers without resolving them. Nothing is fetched until get runs,
   * so the order in which the dependencies are constructed does not matter here.
   */
  public SplashModule_ProvideNetworkDeeplinkExecutorFactory(SplashModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageProvider,
      Provider<CustomCallUseCase> customCallUseCaseProvider) {
    this.module = module;
    this.socketConnectionHolderProvider = socketConnectionHolderProvider;
    this.deeplinkStorageProvider = deeplinkStorageProvider;
    this.customCallUseCaseProvider = customCallUseCaseProvider;
  }

  @Override
  public SplashNetworkDeeplinkExecutor get() {
    // Each get call resolves all three providers again and calls the module method once. A null
    // return becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideNetworkDeeplinkExecutor(socketConnectionHolderProvider.get(), deeplinkStorageProvider.get(), customCallUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideNetworkDeeplinkExecutorFactory create(SplashModule module,
      Provider<SocketConnectionHolder> socketConnectionHolderProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageProvider,
      Provider<CustomCallUseCase> customCallUseCaseProvider) {
    return new SplashModule_ProvideNetworkDeeplinkExecutorFactory(module, socketConnectionHolderProvider, deeplinkStorageProvider, customCallUseCaseProvider);
  }

  /**
   * Static path for callers that hold concrete values: it makes the same module call under the
   * same null rule, but looks up no providers.
   */
  public static SplashNetworkDeeplinkExecutor proxyProvideNetworkDeeplinkExecutor(
      SplashModule instance, SocketConnectionHolder socketConnectionHolder,
      DeeplinkStorageInterface deeplinkStorage, CustomCallUseCase customCallUseCase) {
    return Preconditions.checkNotNull(instance.provideNetworkDeeplinkExecutor(socketConnectionHolder, deeplinkStorage, customCallUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
