/*
 * Assembles a SplashPresenter by resolving eight providers and passing their values, in a fixed
 * order, to SplashModule.provideSplashPresenter. Several of its input types are produced by the
 * other factories in this document: the SplashDeeplinkExecutor, the AppVersionUseCase and the
 * SplashGatewayInterface. The presenter is therefore where the splash deeplink chain and the
 * start-app chain meet. As in the sibling factories, get resolves every provider on each call,
 * while the static proxy takes plain values and skips the providers.
 */
package team.uptech.strimmerz.di.unauthorized.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import team.uptech.strimmerz.domain.app_start.AppVersionUseCase;
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface;
import team.uptech.strimmerz.domain.auth.usecase.LoginUseCase;
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.deeplink.SplashDeeplinkExecutor;
import team.uptech.strimmerz.presentation.screens.splash.SplashPresenter;

@SuppressWarnings("DuplicateExceptions")
public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
  private final SplashModule module;

  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * The callback is a Kotlin function type as seen from Java: a Function2 taking a String and a
   * User and returning Unit. Any supplier must provide a Kotlin lambda or a Function2
   * implementation of exactly that shape.
   */
  private final Provider<Function2<String, User, Unit>> callbackProvider;

  private final Provider<AppVersionUseCase> appVersionUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider;

  private final Provider<SplashGatewayInterface> splashGatewayInterfaceProvider;

  private final Provider<SplashDeeplinkExecutor> splashDeeplinkExecutorProvider;

  /**
   * Fills the last argument of provideSplashPresenter.
   */
  private final Provider<CustomModalFeatureInterface> customModalDelegateProvider;

  public SplashModule_ProvideSplashPresenterFactory(SplashModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Function2<String, User, Unit>> callbackProvider,
      Provider<AppVersionUseCase> appVersionUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<SplashGatewayInterface> splashGatewayInterfaceProvider,
      Provider<SplashDeeplinkExecutor> splashDeeplinkExecutorProvider,
      Provider<CustomModalFeatureInterface> customModalDelegateProvider) {
    this.module = module;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.callbackProvider = callbackProvider;
    this.appVersionUseCaseProvider = appVersionUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.deeplinkStorageInterfaceProvider = deeplinkStorageInterfaceProvider;
    this.splashGatewayInterfaceProvider = splashGatewayInterfaceProvider;
    this.splashDeeplinkExecutorProvider = splashDeeplinkExecutorProvider;
    this.customModalDelegateProvider = customModalDelegateProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments are read in declaration order: scheduler, callback, version use case, login use
    // case, storage, gateway, deeplink executor, custom modal. Adding or reordering a parameter on
    // the module method means changing this call, create, the constructor and the proxy together.
    // A null presenter ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSplashPresenter(observeSchedulerProvider.get(), callbackProvider.get(), appVersionUseCaseProvider.get(), loginUseCaseProvider.get(), deeplinkStorageInterfaceProvider.get(), splashGatewayInterfaceProvider.get(), splashDeeplinkExecutorProvider.get(), customModalDelegateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Function2<String, User, Unit>> callbackProvider,
      Provider<AppVersionUseCase> appVersionUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<DeeplinkStorageInterface> deeplinkStorageInterfaceProvider,
      Provider<SplashGatewayInterface> splashGatewayInterfaceProvider,
      Provider<SplashDeeplinkExecutor> splashDeeplinkExecutorProvider,
      Provider<CustomModalFeatureInterface> customModalDelegateProvider) {
    return new SplashModule_ProvideSplashPresenterFactory(module, observeSchedulerProvider, callbackProvider, appVersionUseCaseProvider, loginUseCaseProvider, deeplinkStorageInterfaceProvider, splashGatewayInterfaceProvider, splashDeeplinkExecutorProvider, customModalDelegateProvider);
  }

  /**
   * Static path for callers that already hold all eight values. It applies the same null check as
   * get but never touches a provider.
   */
  public static SplashPresenter proxyProvideSplashPresenter(SplashModule instance,
      Scheduler observeScheduler, Function2<String, User, Unit> callback,
      AppVersionUseCase appVersionUseCase, LoginUseCase loginUseCase,
      DeeplinkStorageInterface deeplinkStorageInterface,
      SplashGatewayInterface splashGatewayInterface, SplashDeeplinkExecutor splashDeeplinkExecutor,
      CustomModalFeatureInterface customModalDelegate) {
    return Preconditions.checkNotNull(instance.provideSplashPresenter(observeScheduler, callback, appVersionUseCase, loginUseCase, deeplinkStorageInterface, splashGatewayInterface, splashDeeplinkExecutor, customModalDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
