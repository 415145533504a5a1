/*
 * Supplies the ViewModelProvider.Factory that ViewModelModule.bindViewModelFactory builds from a
 * map keyed by ViewModel class, whose values are providers of view models.
 */
package team.uptech.strimmerz.di.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelModule_BindViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ViewModelModule module;

  /**
   * The whole map comes from one provider; its values are providers rather than view models, and
   * when they are invoked is up to the factory the module builds.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelModule_BindViewModelFactoryFactory(ViewModelModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.module = module;
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The map is fetched on every get; a null factory throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.bindViewModelFactory(viewModelsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModelModule_BindViewModelFactoryFactory create(ViewModelModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new ViewModelModule_BindViewModelFactoryFactory(module, viewModelsProvider);
  }

  public static ViewModelProvider.Factory proxyBindViewModelFactory(ViewModelModule instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return Preconditions.checkNotNull(
        instance.bindViewModelFactory(viewModels),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
