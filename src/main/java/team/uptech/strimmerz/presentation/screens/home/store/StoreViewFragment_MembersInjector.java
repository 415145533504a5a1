/*
 * Gives a StoreViewFragment a TemplateContainerPresenter in its presenterImpl field, the same
 * presenter type the home, profile and generic fragment injectors use. The Provider stored at
 * construction supplies it in injectMembers, and the static injectPresenterImpl writes it.
 */
package team.uptech.strimmerz.presentation.screens.home.store;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class StoreViewFragment_MembersInjector implements MembersInjector<StoreViewFragment> {
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public StoreViewFragment_MembersInjector(Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<StoreViewFragment> create(Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new StoreViewFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(StoreViewFragment instance) {
    injectPresenterImpl(instance, presenterImplProvider.get());
  }

  public static void injectPresenterImpl(StoreViewFragment instance,
      TemplateContainerPresenter presenterImpl) {
    // There is no null check, so a null from the Provider is stored as is.
    instance.presenterImpl = presenterImpl;
  }
}
