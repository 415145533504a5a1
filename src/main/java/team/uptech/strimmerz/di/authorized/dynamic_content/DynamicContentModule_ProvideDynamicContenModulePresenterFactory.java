/*
 * Builds the DynamicContentModulePresenter through DynamicContentModule from an observe Scheduler,
 * the DynamicModulesStorage and a GameDeeplinkExecutor. The executor type it asks for is the type
 * DynamicContentModule_ProvideDeeplinkExecutorFactory yields. get() resolves the three providers
 * each time and hands the results to the module, and a null presenter is refused with a
 * NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.dynamic_content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor;
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.DynamicContentModulePresenter;

public final class DynamicContentModule_ProvideDynamicContenModulePresenterFactory implements Factory<DynamicContentModulePresenter> {
  private final DynamicContentModule module;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<DynamicModulesStorage> dynamicModulesStorageProvider;

  /**
   * Supplies the GameDeeplinkExecutor passed as the presenter method's third argument.
   */
  private final Provider<GameDeeplinkExecutor> deeplinkExecutorFeatureInterfaceProvider;

  public DynamicContentModule_ProvideDynamicContenModulePresenterFactory(
      DynamicContentModule module, Provider<Scheduler> observeSchedulerProvider,
      Provider<DynamicModulesStorage> dynamicModulesStorageProvider,
      Provider<GameDeeplinkExecutor> deeplinkExecutorFeatureInterfaceProvider) {
    this.module = module;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.dynamicModulesStorageProvider = dynamicModulesStorageProvider;
    this.deeplinkExecutorFeatureInterfaceProvider = deeplinkExecutorFeatureInterfaceProvider;
  }

  @Override
  public DynamicContentModulePresenter get() {
    // Scheduler, storage and executor are requested in that order on each call. The presenter is
    // not cached here, so a repeat call runs the module method again.
    return Preconditions.checkNotNull(module.provideDynamicContenModulePresenter(
            observeSchedulerProvider.get(),
            dynamicModulesStorageProvider.get(),
            deeplinkExecutorFeatureInterfaceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; the argument order must match it exactly.
   */
  public static DynamicContentModule_ProvideDynamicContenModulePresenterFactory create(
      DynamicContentModule module, Provider<Scheduler> observeSchedulerProvider,
      Provider<DynamicModulesStorage> dynamicModulesStorageProvider,
      Provider<GameDeeplinkExecutor> deeplinkExecutorFeatureInterfaceProvider) {
    return new DynamicContentModule_ProvideDynamicContenModulePresenterFactory(module,
        observeSchedulerProvider, dynamicModulesStorageProvider, deeplinkExecutorFeatureInterfaceProvider);
  }

  /**
   * Skips the providers and passes the given scheduler, storage and executor straight to the
   * module.
   */
  public static DynamicContentModulePresenter proxyProvideDynamicContenModulePresenter(
      DynamicContentModule instance, Scheduler observeScheduler,
      DynamicModulesStorage dynamicModulesStorage,
      GameDeeplinkExecutor deeplinkExecutorFeatureInterface) {
    return Preconditions.checkNotNull(instance.provideDynamicContenModulePresenter(observeScheduler, dynamicModulesStorage, deeplinkExecutorFeatureInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
