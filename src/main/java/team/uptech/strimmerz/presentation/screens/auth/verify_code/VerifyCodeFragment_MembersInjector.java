/*
 * Injects a VerifyCodeFragment by setting only the view model factory through
 * BaseFragmentWithVM_MembersInjector. No field of its own is assigned: injectMembers fetches one
 * ViewModelProvider.Factory per call and hands it to that injector's static method.
 */
package team.uptech.strimmerz.presentation.screens.auth.verify_code;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.base.BaseFragmentWithVM_MembersInjector;

public final class VerifyCodeFragment_MembersInjector implements MembersInjector<VerifyCodeFragment> {
  /**
   * Resolved only when injectMembers runs; nothing is fetched at construction.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VerifyCodeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerifyCodeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VerifyCodeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyCodeFragment instance) {
    // The factory is set through the base injector's static method, so any change to how that
    // field is set happens there, not here.
    BaseFragmentWithVM_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
