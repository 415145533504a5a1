/*
 * Sets the view model factory on a BaseFragmentWithVM from a provider, either through
 * injectMembers or through the static setter with a ready factory.
 */
package team.uptech.strimmerz.presentation.base;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentWithVM_MembersInjector implements MembersInjector<BaseFragmentWithVM> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseFragmentWithVM_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseFragmentWithVM> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragmentWithVM_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragmentWithVM instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BaseFragmentWithVM instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no null check, so viewModelFactory must not be private; no view
    // model is created here.
    instance.viewModelFactory = viewModelFactory;
  }
}
